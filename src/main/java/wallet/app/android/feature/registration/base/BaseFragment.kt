package wallet.app.android.feature.registration.base

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import core.android.library.base.ui.FragmentOwner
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

    /** Shows the page's messages (its view model's toast messages); an empty one shows nothing. */
    fun getErrorObserver(): Observer<String?> = Observer { message ->
        if (!message.isNullOrBlank()) Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /** Goes back a page in the registration graph. */
    open fun onBackPressed() {
        navigateUp()
    }
}
