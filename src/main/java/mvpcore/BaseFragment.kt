package mvpcore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the older passenger edit page: the page's layout, its views bound once created, and its
 * presenter (requirePresenter is the page's presenter, which must be set by then).
 */
abstract class BaseFragment<P : PassengerPresenter> : Fragment(), app.core.main.mvp.MvpView {
    abstract fun getLayoutId(): Int

    abstract fun bindView(view: View?, savedInstanceState: Bundle?)

    abstract fun getPresenter(): P

    /** Called when the page has nothing to show. */
    abstract fun onEmptyState()

    fun requirePresenter(): P = getPresenter()

    private var injected = false

    /** The edit page's members (its presenter, the app's database) are given before it is built. */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        val page = this as? com.cyvirel.app.mvp.busticket.passenger.EditPassengerFragment ?: return
        if (!injected) {
            injected = true
            page.editPassengerPresenter = EditPassengerPresenter(page)
            page.baseDatabaseHelper = (com.cyvirel.app.EasyPaymentApp.getInstance().generatedComponent() as app.di.AppComponent)
                .getDatabaseHelper()
        }
    }

    override fun isClosing(): Boolean = isRemoving || view == null

    override fun showErrorMessage(message: String?) {
        val builder = com.cyvirel.app.dialogs.common.AnnounceDialog.newBuilder()
        builder.type = com.cyvirel.app.dialogs.common.AnnounceDialog.AnnounceDialogType.TRANSACTION_ERROR
        builder.body = message
        builder.confirmText = getString(com.dorlerio.aspardproject.app.R.string.confirm)
        builder.show(parentFragmentManager, "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView(view, savedInstanceState)
    }
}
