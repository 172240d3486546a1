/*
 * Shows or hides a label next to a labeled input as its text changes. The label fades in while the
 * input is empty or blank, and is hidden once the input holds text. Only afterTextChanged does any
 * work.
 */
package com.cyvirel.app.mvp.busticket.passenger

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import com.cyvirel.app.views.widgets.edittext.ApLabelEditText

import extensions.ViewUtils
import com.dorlerio.aspardproject.app.R.anim as AnimRes

class LabelVisibilityWatcher(private val editText : ApLabelEditText, private val labelView : TextView,
                             private val fragment: EditPassengerFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Reads the input's own text rather than s, so whitespace-only text counts as empty and
        // brings the label back.
        val text = editText.innerInput.text
        // Any text takes the else branch. That branch
        // hides the label and drops its running animation.
        if (text == null || text.isBlank()) {
            // Only a hidden label is shown and animated, so typing spaces into a blank field does
            // not restart the fade on each keystroke.
            if (labelView.visibility != View.VISIBLE) {
                ViewUtils.show(labelView)
                // The fragment is used only to supply the activity context for loading the fade.
                labelView.animation = AnimationUtils.loadAnimation(fragment.activity, AnimRes.fade_in)
            }
        } else {
            labelView.clearAnimation()
            ViewUtils.hide(labelView)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
