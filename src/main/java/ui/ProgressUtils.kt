package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/** A page's blocking progress: a spinner dialog over the page while [showProgress] is on. */
object ProgressUtils {

    private const val TAG = "progress_dialog"

    fun showProgress(fragment: Fragment, show: Boolean) {
        val manager = fragment.childFragmentManager
        val shown = manager.findFragmentByTag(TAG) as? DialogFragment
        if (show && shown == null) {
            ProgressDialog().showNow(manager, TAG)
        } else if (!show) {
            shown?.dismissAllowingStateLoss()
        }
    }

    class ProgressDialog : DialogFragment() {
        init {
            isCancelable = false
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ProgressBar(inflater.context)
    }
}
