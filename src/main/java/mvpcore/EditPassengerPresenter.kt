package mvpcore

import android.os.Handler
import android.os.Looper
import app.di.AppComponent
import app.lifecycle2.ApiResult
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.mvp.busticket.passenger.EditPassengerFragment
import com.cyvirel.app.mvp.busticket.passenger.PassengerSearchInfo
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.passengers.data.remote.PassengersRemoteDataSource
import ir.welvotra.android.passengers.data.remote.RemoteDataSourceImp
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.data.remote.entity.UpdatePassengerInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The older passenger edit page: a passenger entered or edited is saved with the user's passengers
 * (the passenger service's update, "add_ps") on the IO dispatcher; the saved passenger (with the id
 * the service gave it) goes back to the list page; a refusal shows the service's message. The
 * texts over the form are the flow's ("edt"/"add" of its page texts).
 */
class EditPassengerPresenter(private val page: EditPassengerFragment) : PassengerPresenter {
    private var config: PassengerSearchInfo? = null
    private val handler = Handler(Looper.getMainLooper())
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val remote: PassengersRemoteDataSource by lazy {
        RemoteDataSourceImp((EasyPaymentApp.getInstance().generatedComponent() as AppComponent).getServiceFactory())
    }

    override fun setPassengerConfig(config: PassengerSearchInfo) {
        this.config = config
    }

    override fun editDescription(): String? = config?.extraData?.get("edt")

    override fun addDescription(): String? = config?.extraData?.get("add")

    override fun savePassenger(passengerInfo: PassengerInfo) {
        scope.launch {
            val result = try {
                remote.updatePassenger(UpdatePassengerInfo("1", arrayListOf(passengerInfo), null))
            } catch (e: Exception) {
                ApiResult.Failure(e.message)
            }
            handler.post {
                if (!page.isAdded) return@post
                when (result) {
                    is ApiResult.Success -> {
                        val message = result.value.messageList?.firstOrNull { it.isNotBlank() }
                        val saved = result.value.passengerList?.firstOrNull()
                        if (saved == null && message != null) page.showErrorDialog(message)
                        else page.onPassengerSelected(saved ?: passengerInfo)
                    }
                    is ApiResult.Failure<*> -> page.showErrorDialog((result.value as? String)
                        ?.takeIf { it.isNotBlank() } ?: page.getString(R.string.error))
                }
            }
        }
    }
}
