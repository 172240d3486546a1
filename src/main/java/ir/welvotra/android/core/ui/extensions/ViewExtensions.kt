package ir.welvotra.android.core.ui.extensions

import android.view.View
import extensions.ViewUtils

/** The OTP pages' view helpers, over extensions.ViewUtils. */
fun View.visible() = ViewUtils.show(this)

fun View.gone() = ViewUtils.hide(this)

fun View.invisible() = ViewUtils.invisible(this)

fun View.isVisible() = ViewUtils.isVisible(this)

fun View.visibleOrGone(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View.hideKeyboard() = ViewUtils.hideKeyboard(this)

fun <T : View> T.onClick(onClick: (T) -> Unit) = ViewUtils.setOnClick(this, onClick)

fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)

fun View.disable() = ViewUtils.setEnabled(this, false)

fun View.enableIf(enabled: Boolean) = ViewUtils.setEnabled(this, enabled)

fun <T : View> T.setOnClickAction(onClick: (T) -> Unit) = ViewUtils.setOnClick(this, onClick)
