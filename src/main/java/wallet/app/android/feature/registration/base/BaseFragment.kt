package wallet.app.android.feature.registration.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.lifecycle3.EventObserver
import app.lifecycle3.OneShotEvent
import com.dorlerio.aspardproject.app.R
import core.android.library.base.ui.FragmentOwner
import ir.welvotra.android.core.ui.dialog.AppDialog
import ir.welvotra.android.registration.fragmengts.error.FullScreenErrorFragment
import tr.com.telriro.android.registration.RegistrationActivity
import tr.com.telriro.android.registration.common.vo.DialogData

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
        initData()
    }

    /** Loads the page's data once its views are bound and observed. */
    open fun initData() {}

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

    /**
     * Shows the view model's dialogs: the flavour's [AppDialog], or the registration's full-screen
     * error page; either is tagged with the dialog's action, which the page's handlers read.
     */
    fun getDialogObserver(): Observer<OneShotEvent<DialogData>?> = EventObserver { data ->
        when (data.type) {
            DialogData.DialogType.FullScreenDialog -> FullScreenErrorFragment().apply {
                if (data.body.isNotBlank()) arguments = bundleOf("arg_message" to data.body)
            }.show(childFragmentManager, data.action)
            else -> AppDialog.newInstance(
                data.title, data.body, data.action1Text, data.action2Text, iconType = data.iconType
            ).show(childFragmentManager, data.action)
        }
    }

    /** Goes back a page in the registration graph. */
    open fun onBackPressed() {
        navigateUp()
    }
}
