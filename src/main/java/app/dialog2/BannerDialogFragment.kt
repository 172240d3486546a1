/*
 * Shows a dialog with an image loaded from a URL and an optional action button, both set up from
 * fragment arguments that newInstance writes. onViewCreated hides the root view, starts a
 * fade-and-scale entrance, binds the arguments and wires up the close icon and the action button.
 * A click on either one runs an exit animation. Only when that animation ends is the registered
 * listener notified and the dialog dismissed, with state loss allowed. onDestroyView clears both
 * the binding and the listener.
 */
package app.dialog2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import app.databinding.InAppImageBinding
import app.resources14.DrawableIds
import app.resources14.MessageDialog
import app.resources14.ResourceIds
import app.ui.extensions.gone
import app.ui.extensions.setSafeClickListener

class BannerDialogFragment : MessageDialog() {
    /**
     * Non-null only between onCreateView and onDestroyView. getBinding asserts non-null, so using
     * it outside that window throws.
     */
    private var binding: InAppImageBinding? = null
    /**
     * Receives close and action clicks. When it is null, clicks still dismiss the dialog but
     * notify no one.
     */
    private var actionListener: BannerActionListener? = null

    interface BannerActionListener {
        /**
         * actionId tells which view was clicked. The close path passes only the id, so link and
         * source fall back to their null defaults.
         */
        fun onActionClick(dialog: BannerDialogFragment, actionId: Int, actionLink: String? = null, source: Int? = null)
    }

    companion object {
        /**
         * These Bundle keys are shared by newInstance and by the reads in bindArguments and
         * dispatchActionAndDismiss. Renaming a key on one side only would make the read return
         * null.
         */
        private const val ARG_BANNER_DIALOG_IMAGE_URL = "arg_banner_dialog_image_url"
        private const val ARG_BANNER_DIALOG_ACTION_TEXT = "arg_banner_dialog_action_text"
        private const val ARG_BANNER_DIALOG_ACTION_LINK = "arg_banner_dialog_action_link"
        private const val ARG_BANNER_DIALOG_SOURCE = "arg_banner_dialog_source"

        fun newInstance(
            imageUrl: String?,
            actionText: String?,
            actionLink: String?,
            source: Int?
        ): BannerDialogFragment {
            // The values go into fragment arguments so that they survive when the system recreates
            // the fragment.
            return BannerDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_BANNER_DIALOG_IMAGE_URL, imageUrl)
                    putString(ARG_BANNER_DIALOG_ACTION_TEXT, actionText)
                    putString(ARG_BANNER_DIALOG_ACTION_LINK, actionLink)
                    // Source is stored only when non-null. When it is missing, the listener
                    // receives null.
                    source?.let { putInt(ARG_BANNER_DIALOG_SOURCE, it) }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root to its
        // container itself.
        binding = InAppImageBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment no longer holds the destroyed view hierarchy.
        binding = null
        actionListener = null
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window exists by then. It removes the default
        // dialog background and makes the window fill the width while the height wraps the
        // content.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
    private fun getBinding() = binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Initial State (hidden)
        view.alpha = 0f
        // The root starts invisible and shrunk so the first frame isn't drawn at full size.
        // animateIn then animates from its own start values.
        view.scaleX = 0.90f
        view.scaleY = 0.90f

        // 2. Start entrance animation
        animateIn(view)

        // 3. Initialize all arguments from the Bundle
        bindArguments()

        // 4. Setup listeners for the close icon and the action button
        setupListeners(view)

    }
    /**
     * Image Loader
     * Applies the arguments as the fragment's views are being created.
     */
    private fun bindArguments() {
        getBinding().apply {
            // A null or blank text, for example "  ", hides the button entirely, leaving only the
            // close icon.
            val actionText = arguments?.getString(ARG_BANNER_DIALOG_ACTION_TEXT)
            if (actionText.isNullOrBlank()) {
                inAppActionButton.gone()
            } else {
                inAppActionButton.text = actionText
            }

            // Load image
            inAppImage.load(arguments?.getString(ARG_BANNER_DIALOG_IMAGE_URL)) {
                // Placeholder and error use the same drawable, so a slow load and a failed load
                // look the same.
                crossfade(false)
                placeholder(DrawableIds.ic_introduction_placeholder_light)
                error(DrawableIds.ic_introduction_placeholder_light)
            }

        }
    }
    /**
     * Listeners
     * Close icon or action button click -> animate out and dismiss
     */
    private fun setupListeners( rootView: View) {
        getBinding().apply {
            inAppCloseIcon.setSafeClickListener {
                // The listener is notified only after the 250 ms exit animation ends, so the
                // dialog stays visible until then.
                animateOut(rootView) {
                    dispatchCloseAndDismiss()
                }
            }
            inAppActionButton.setOnClickListener {
                // Disabling the button first keeps a second tap from starting another exit
                // animation and dispatching the action twice.
                inAppActionButton.isEnabled = false
                animateOut(rootView) {
                    dispatchActionAndDismiss()
                }
            }
        }
    }

    private fun dispatchCloseAndDismiss() {
        // A close click carries only the close icon id, so the listener receives null for link and
        // source.
        actionListener?.onActionClick(this, actionId = ResourceIds.in_app_close_icon)
        // Allowing state loss lets the dismiss run even if the animation ends after the host has
        // saved its state.
        dismissAllowingStateLoss()
    }
    private fun dispatchActionAndDismiss() {
        val link = arguments?.getString(ARG_BANNER_DIALOG_ACTION_LINK)
        // containsKey separates an absent source from a stored 0, because getInt returns 0 for a
        // missing key. For example, newInstance(..., source = null) yields null here, not 0.
        val source = arguments?.takeIf { it.containsKey(ARG_BANNER_DIALOG_SOURCE) }?.getInt(ARG_BANNER_DIALOG_SOURCE)
        actionListener?.onActionClick(this, ResourceIds.in_app_action_button, link, source)
        dismissAllowingStateLoss()
    }
/** Animations **/
    //Animates in: Scale Up + fade in
    private fun animateIn(view: View) {
        // Alpha and both scales run together for 350 ms, taking the root from transparent at 95%
        // size to opaque at full size.
        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply { duration = 350 }
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.95f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.95f, 1f)
        scaleX.duration = 350
        scaleY.duration = 350

        AnimatorSet().apply {
            playTogether(alphaAnim, scaleX, scaleY)
            start()
        }
    }
    //Animates out: fade out + scale down
    private fun animateOut(view: View, callback: () -> Unit) {
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply { duration = 250 }
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.95f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.95f)
        scaleX.duration = 250
        scaleY.duration = 250

        AnimatorSet().apply {
            playTogether(alpha, scaleX, scaleY)
            addListener(object : AnimatorListenerAdapter() {
                // Android also calls onAnimationEnd when an animator is cancelled, so a cancelled
                // exit still runs the callback and dismisses the dialog.
                override fun onAnimationEnd(animation: Animator) {
                    callback.invoke()
                }
            })
            start()
        }
    }


   /**
    * The listener is not stored in the arguments, so a recreated dialog has no listener until this
    * is called again.
    */
   fun setActionListener(listener: BannerActionListener?) {
       this.actionListener = listener
   }
}
