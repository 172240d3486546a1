package feature.android.security.lock.applock.passcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dorlerio.aspardproject.app.R
import extensions.setVisible
import tr.com.telriro.android.lock.forgot.CommonViewModel

/**
 * The forgot-passcode dialog over the lock screen: its pages (e-mail, access code, new passcode)
 * run in its own navigation host, from the e-mail page, or from the access-code page when a code
 * was already sent. The new passcode goes back to the host through its listener.
 */
class PasscodeDialogFragment : DialogFragment() {

    interface PasscodeDialogListener {
        fun onNewPasscode(newPasscode: String, isRepeat: Boolean)
    }

    private var listener: PasscodeDialogListener? = null

    fun setListener(listener: PasscodeDialogListener?) {
        this.listener = listener
    }

    /** Called by the new-passcode page once the passcode was entered twice alike. */
    fun onNewPasscode(newPasscode: String, isRepeat: Boolean) {
        listener?.onNewPasscode(newPasscode, isRepeat)
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sp_lock_passcode_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.lock_forgot_nav_host) == null) {
            val host = NavHostFragment()
            childFragmentManager.beginTransaction()
                .replace(R.id.lock_forgot_nav_host, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
            val graph = host.navController.navInflater.inflate(R.xml.sp_lock_forgot_pass_nav_graph)
            if (arguments?.getBoolean(ARG_ENTER_ACCESS_CODE) == true) {
                graph.setStartDestination(R.id.accessCodeFragment)
            }
            host.navController.graph = graph
        }
        val progress = view.findViewById<View>(R.id.lyt_progress)
        ViewModelProvider(requireActivity())[CommonViewModel::class.java].loading.observe(viewLifecycleOwner) {
            progress.setVisible(it == true)
        }
    }

    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }

    companion object {
        private const val ARG_ENTER_ACCESS_CODE = "arg_enter_access_code"

        fun newInstance(): PasscodeDialogFragment = PasscodeDialogFragment()

        fun newEnterAccessCodeInstance(): PasscodeDialogFragment = PasscodeDialogFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_ENTER_ACCESS_CODE, true) }
        }
    }
}
