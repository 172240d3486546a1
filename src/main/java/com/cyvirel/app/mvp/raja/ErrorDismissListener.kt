package com.cyvirel.app.mvp.raja

import android.view.View
import com.cyvirel.app.dialogs.common.AnnounceDialog

/** The summary's error dialog confirmed: the page is left (the summary cannot go on). */
class ErrorDismissListener(private val fragment: RajaSummeryFragment) : AnnounceDialog.Builder.ActionCallback {
    override fun onAction(sender: View?, checkState: Boolean) {
        fragment.activity?.onBackPressed()
    }
}
