package app.resources14

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.auth.otp.OtpInjector
import app.password.otp.OtpFragment
import app.viewmodel.ViewModelFactories
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.internal.GeneratedComponentManager
import app.componentmanager.FragmentComponentHolder

/**
 * The Hilt base of the OTP sheet (OtpFragment, its only subclass): once attached, its fragment
 * component (FragmentComponentHolder, made by the host activity's) injects it
 * (app.auth.otp.OtpInjector) and builds its view models.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {

    private var componentManager: FragmentComponentHolder? = null
    private var injected = false

    override fun generatedComponent(): Any = (componentManager ?: FragmentComponentHolder(this).also { componentManager = it }).generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as OtpInjector).inject(this as OtpFragment)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
