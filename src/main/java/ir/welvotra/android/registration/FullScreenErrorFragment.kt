/*
 * Shows a full-screen, non-cancelable dialog page whose description can be replaced by a message
 * from the fragment arguments. The back button, the back key and the try-again button all dismiss
 * the page. Back first forwards to the hosting activity's back dispatcher, while try-again first
 * notifies the registered listener. The listener is cleared when the view is destroyed, so it does
 * not carry over to a recreated view.
 */
package ir.welvotra.android.registration

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import qj.BaseDialogFragment
import app.ui.extensions.gone
import wj.onClick
import wj.visible
import com.dorlerio.aspardproject.app.R

class FullScreenErrorFragment: BaseDialogFragment() {

    private var errorMessage: String? = null
    private var listener: ErrorFragmentListener? = null

    override fun getTheme() = R.style.FullScreenDialogWithStatusBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.also {
            errorMessage = it.getString(ARG_MESSAGE)
        }

        // Turning off cancel stops the dialog from closing itself on back or outside touch, so
        // back goes only through handleBack.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Since the dialog is not cancelable, this listener is the only path from the hardware
            // back key to handleBack.
            setOnKeyListener(::onDialogKey)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_error_page, container, false)
    }

    override fun onDestroyView() {
        // Once the view is gone, a later try-again tap reaches no listener.
        listener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.btn_try_again).onClick(::onTryAgainClicked)

        bindViews(view)

        // A null or blank message leaves the layout's own description text in place.
        errorMessage?.run {
            if (isNotBlank()) {
                val tv: TextView = view.findViewById(R.id.tv_error_description)
                tv.text = this
            }
        }
    }

    private fun bindViews(view: View) {

        view.findViewById<View>(R.id.tv_title).gone()
        view.findViewById<View>(R.id.iv_ap).visible()

        view.findViewById<View>(R.id.ib_back).onClick(::onBackClicked)
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        handleBack()
    }

    // Releasing the back key leaves the page; every key event is consumed
    private fun onDialogKey(@Suppress("UNUSED_PARAMETER") di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {

        // Acting only on ACTION_UP runs handleBack once per back press, not on both the down and
        // the up events.
        @Suppress("SENSELESS_COMPARISON")
        if (event != null && event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
        }
        return true
    }

    fun handleBack() {
        activity?.run {
            onBackPressedDispatcher?.onBackPressed()
        }
        // Allowing state loss lets the dismiss go through even after the activity has saved its
        // state.
        dismissAllowingStateLoss()
    }

    private fun onTryAgainClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The listener runs before the dismiss and is given this fragment.
        listener?.onTryAgain(this)
        dismissAllowingStateLoss()
    }

    fun setListener(listener: ErrorFragmentListener?) {
        this.listener = listener
    }

    interface ErrorFragmentListener {
        fun onTryAgain(fragment: FullScreenErrorFragment)
    }

    companion object {

        /**
         * Arguments key that onCreate reads for the description text.
         */
        private const val ARG_MESSAGE = "arg_message"
    }
}
