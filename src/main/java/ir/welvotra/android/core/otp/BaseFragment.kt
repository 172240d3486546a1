package ir.welvotra.android.core.otp

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.base.TypefaceManager
import com.cyvirel.app.App
import ir.welvotra.android.appayment.card.CardDao
import ir.welvotra.android.core.otp.activity.MainViewModel
import ir.welvotra.android.core.otp.cache.OtpCache
import ir.welvotra.android.core.otp.common.OtpRepository
import org.koin.core.context.GlobalContext

/**
 * A page of MainOtpActivity: it reaches the activity's view model, and back on the page goes to
 * handleBack.
 */
abstract class BaseFragment(@LayoutRes layout: Int) : Fragment(layout) {

    /** The view model MainOtpActivity made for this screen. */
    fun getViewModel(): MainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]

    fun sharedViewModel(): MainViewModel = getViewModel()

    fun otpRepository(): OtpRepository = GlobalContext.get().get()

    fun otpCache(): OtpCache = GlobalContext.get().get()

    /** The app's saved cards. */
    fun getCardRepository(): CardDao = App.getComponent().getCardRepository()

    /** What a page opens when its step is done. */
    open fun navigateToNextPage() {}

    open fun invokeCheckBoxActionIfChecked() {}

    fun getTypefaceManager(): TypefaceManager = App.getComponent().getTypefaceManager()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleBack()
        })
    }

    /** Back goes to the page before, or closes the screen on the first page. */
    open fun handleBack() {
        if (!findNavController().popBackStack()) activity?.finish()
    }
}
