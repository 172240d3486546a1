package wallet.app.android.feature.registration.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import com.dorlerio.aspardproject.app.R
import core.android.library.base.ui.FragmentOwner
import ir.welvotra.android.core.ui.dialog.AppDialog
import tr.com.telriro.android.registration.RegistrationActivity

/**
 * A page of the other flavour's registration screen (the pages import it under several package
 * names; all point here): a [FragmentOwner] of the registration screen that, once its views are
 * bound, sets up its view's listeners and its button; a back press goes to [onBackPressed].
 */
abstract class BaseFragment @JvmOverloads constructor(
    @LayoutRes layoutId: Int,
    handlesBack: Boolean = true
) : FragmentOwner<RegistrationActivity>(layoutId, handlesBack) {

    /** The registration screen that hosts this page. */
    val baseActivity: RegistrationActivity
        get() = hostActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners(view)
        setupButton()
    }

    open fun setupListeners(view: View) {}

    open fun setupButton() {}

    override fun navigateBack() {
        onBackPressed()
    }

    /**
     * Shows the page's messages (its view model's toast messages) in the flavour's error dialog, as its
     * bill pages do; an empty one shows nothing.
     */
    fun getErrorObserver(): Observer<String?> = Observer { message ->
        if (!message.isNullOrBlank()) {
            AppDialog.newInstance(
                getString(R.string.sp_general_error), message, getString(R.string.sp_general_dismiss),
                iconType = AppDialog.IconType.Error
            ).show(childFragmentManager, "action_dismiss")
        }
    }

    /** Goes back a page in the registration graph. */
    open fun onBackPressed() {
        navigateUp()
    }
}
