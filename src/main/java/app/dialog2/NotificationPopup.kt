/*
 * Shows a transient banner at the top of an activity by adding an inflated view directly to the
 * activity's content frame instead of using a separate window. Each show call creates a fresh
 * NotificationPopupWindow, which owns one view, a main-thread handler and an optional auto-dismiss
 * runnable. Confirm, cancel and close clicks cancel the pending auto-dismiss and slide the view
 * out. The slide-out's end action removes the view from its parent and clears both references.
 * Each call adds its own view, so repeated calls stack popups on the same root.
 */
package app.dialog2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.resources14.LayoutIds
import app.resources14.ResourceIds
import app.ui.extensions.DimensionUtils
import app.ui.extensions.gone

object NotificationPopup {

    fun show(
        activity: Activity,
        title: String,
        description: String?,
        buttonText: String? = null,
        autoDismiss: Boolean = true,
        onConfirm: (() -> Unit)? = null
    ) {
        // A new instance per call keeps each popup's view and timer separate, so dismissing one
        // never touches another.
        NotificationPopupWindow().showPopup(activity, title, description, buttonText, autoDismiss, onConfirm)
    }

    private class NotificationPopupWindow {
        private var popupView: View? = null
        /**
         * Bound to the main looper because the timed dismiss animates and removes views, which has
         * to happen on the UI thread.
         */
        private val handler = Handler(Looper.getMainLooper())
        private var dismissRunnable: Runnable? = null

        fun showPopup(
            activity: Activity,
            title: String,
            description: String?,
            buttonText: String?,
            autoDismiss: Boolean,
            onConfirm: (() -> Unit)?
        ) {

            val inflater = LayoutInflater.from(activity)
            // Inflated with a null parent because the view is attached later with explicit
            // FrameLayout parameters.
            val popupView = inflater.inflate(LayoutIds.notification_popup_view, null)

            // Setup content
            popupView.findViewById<TextView>(ResourceIds.popupTitle).text = title
            // A null description is set as it is, so the text view shows nothing rather than being
            // hidden.
            popupView.findViewById<TextView>(ResourceIds.popupDesc).text = description

            val confirmBtn: Button = popupView.findViewById(ResourceIds.popupConfirmBtn)
            if (buttonText != null) {
                confirmBtn.text = buttonText
                confirmBtn.setOnClickListener {
                    // Cancelling the timer first keeps the 10-second runnable from animating a
                    // view that is already leaving. onConfirm runs before the exit animation
                    // starts.
                    dismissRunnable?.let { handler.removeCallbacks(it) }
                    onConfirm?.invoke()
                    animateOut()
                }
            } else {
                confirmBtn.gone()
            }

            popupView.findViewById<Button>(ResourceIds.popupCancelBtn).setOnClickListener {
                dismissRunnable?.let { handler.removeCallbacks(it) }
                animateOut()
            }

            popupView.findViewById<AppCompatImageView>(ResourceIds.popupCloseBtn).setOnClickListener {
                dismissRunnable?.let { handler.removeCallbacks(it) }
                animateOut()
            }

            // android.R.id.content is the activity's content frame. Adding the view there overlays
            // the popup on the current screen.
            val root = activity.findViewById<ViewGroup>(android.R.id.content)
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Pinned to the top with a 40 dp top margin and 16 dp on each side, each converted
                // to pixels for the device density.
                gravity = Gravity.TOP
                topMargin = DimensionUtils.dpToPx(40)
                marginStart = DimensionUtils.dpToPx(16)
                marginEnd = DimensionUtils.dpToPx(16)
            }

            popupView.tag = "Notification-Popup-Window"
            root.addView(popupView, layoutParams)
            // bringToFront moves the view to the end of the child list so it draws above content
            // added earlier. The translationZ below raises it further.
            popupView.bringToFront()
            this.popupView = popupView

            // The view starts 200 px above its rest position and fully transparent, then slides
            // down and fades in over 300 ms.
            popupView.translationY = -200f
            popupView.translationZ = 100f
            popupView.alpha = 0f
            popupView.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(300)
                .start()

            if (autoDismiss) {
                dismissRunnable = Runnable { animateOut() }
                // Auto-dismiss fires after 10,000 ms. The runnable is kept so that any button can
                // cancel it.
                handler.postDelayed(dismissRunnable!!, 10000)
            }
        }

        /**
         * Does nothing once popupView is null, that is, after removal. The exit mirrors the
         * entrance: it slides up 200 px while fading out over 300 ms.
         */
        private fun animateOut() {
            popupView?.animate()
                ?.translationY(-200f)
                ?.alpha(0f)
                ?.setDuration(300)
                ?.withEndAction { removeFromParent() }
                ?.start()
        }

        private fun removeFromParent() {
            popupView?.let { view ->
                (view.parent as? ViewGroup)?.removeView(view)
            }
            // Clearing both references after removal drops the view and the runnable, so a later
            // call to animateOut finds nothing to animate.
            popupView = null
            dismissRunnable = null
        }
    }
}
