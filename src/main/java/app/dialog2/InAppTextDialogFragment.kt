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
import androidx.compose.runtime.internal.StabilityInferred
import app.databinding.InAppTextBinding
import app.resources14.MessageDialog
import app.resources14.ResourceIds
import app.ui.extensions.gone
import app.ui.extensions.setSafeClickListener

/**
 * Valid only between onCreateView and onDestroyView; outside that window binding is null and this
 * throws NullPointerException.
 */
@StabilityInferred(parameters = 0)
class InAppTextDialogFragment :
    MessageDialog() {

    // Nullable view-binding reference backing the fragment's root view.
    private var binding: InAppTextBinding? = null

    // Optional callback notified when the action button is clicked.
    private var actionListener: ActionListener? = null

    fun getBinding(): InAppTextBinding {
        return binding!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InAppTextBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    // Release the binding and the listener together with the view.
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The listener does not survive view recreation, so callers must set it again. An exit
        // animation that ends after this point notifies no one.
        actionListener = null
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart(), once the dialog window exists. The transparent background
        // lets the layout's own background show, and the window spans the full width at content
        // height.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Start hidden and shrunk so the content stays invisible until animateIn raises alpha to 1
        // and scale from 0.95 to 1 over 350 ms.
        view.alpha = 0f
        view.scaleX = 0.9f
        view.scaleY = 0.9f
        animateIn(view)
        bindContent()
        setupListeners(view)
    }

    fun setActionListener(listener: ActionListener?) {
        this.actionListener = listener
    }

    interface ActionListener {
        fun onActionSelected(fragment: InAppTextDialogFragment, actionId: Int, link: String?, source: Int?)
    }

    /**
     * Populate the static texts and optional action button label
     * from the provided arguments.
     */
    private fun bindContent() {
        val binding = getBinding()
        // Missing arguments or missing keys fall back to empty text.
        binding.inAppTitle.text = getArguments()?.getString("arg_in_app_text_dialog_title") ?: ""
        binding.inAppDescription.text = getArguments()?.getString("arg_in_app_text_dialog_description") ?: ""
        val actionText = getArguments()?.getString("arg_in_app_text_dialog_action_text")
        // A whitespace-only label counts as blank and also hides the button.
        if (actionText.isNullOrBlank()) {
            // Hide the action button when no label was supplied.
            binding.inAppActionButton.gone()
        } else {
            binding.inAppActionButton.text = actionText
        }
    }

    // Attach click listeners to close and action controls.
    private fun setupListeners(rootView: View) {
        val binding = getBinding()
        // Close button handler: animate out then dismiss.
        binding.inAppCloseButton.setSafeClickListener {
            animateOut(rootView) { dismissAllowingStateLoss() }
        }
        // The close icon forwards its clicks to the close button.
        binding.inAppCloseIcon.setSafeClickListener {
            // Goes through the close button's own listener, so both controls share one exit path.
            binding.inAppCloseButton.performClick()
        }
        // Action button reports the configured link to the listener, then dismisses.
        binding.inAppActionButton.setOnClickListener {
            it.isEnabled = false
            // The listener is called only after the 250 ms exit animation ends, while the fragment
            // is still attached, and before the dismiss.
            animateOut(rootView) {
                // A null source in create leaves the key absent, so null is passed here, as when
                // there are no arguments at all.
                actionListener?.onActionSelected(
                    this,
                    ResourceIds.in_app_action_button,
                    getArguments()?.getString("arg_in_app_text_dialog_action_link"),
                    getArguments()?.takeIf { args -> args.containsKey("arg_in_app_text_dialog_source") }
                        ?.getInt("arg_in_app_text_dialog_source")
                )
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Simple fade & scale-in animation executed right after the view is created.
     */
    private fun animateIn(target: View) {
        val alpha = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f)
        alpha.duration = 350L
        val scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0.95f, 1f)
        val scaleY = ObjectAnimator.ofFloat(target, "scaleY", 0.95f, 1f)
        scaleX.duration = 350L
        scaleY.duration = 350L
        val set = AnimatorSet()
        set.playTogether(alpha, scaleX, scaleY)
        set.start()
    }

    /**
     * An AnimatorSet also reports end after a cancel, so onEnd runs whether the animation finishes
     * or is cancelled.
     */
    private class EndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
        // Callback invoked at animation end; used to continue flow after
        // an animation completes (e.g., dismiss or notify the listener).
        override fun onAnimationEnd(animation: Animator) {
            onEnd()
        }
    }

    /**
     * Reverse fade & scale-out animation; invokes [onEnd] once the animation finishes.
     */
    private fun animateOut(target: View, onEnd: () -> Unit) {
        val alpha = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f)
        alpha.duration = 250L
        val scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.95f)
        val scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.95f)
        scaleX.duration = 250L
        scaleY.duration = 250L
        val set = AnimatorSet()
        set.playTogether(alpha, scaleX, scaleY)
        set.addListener(EndListener(onEnd))
        set.start()
    }

    companion object {

        // Build a dialog with all required configuration packed into arguments.
        fun create(
            actionText: String?,
            actionLink: String?,
            title: String,
            description: String,
            source: Int?,
        ): InAppTextDialogFragment {
            return InAppTextDialogFragment().apply {
                // These keys must match the ones read in bindContent and setupListeners. A null
                // string is stored as null and read back as empty text or a hidden button.
                arguments = Bundle().apply {
                    putString("arg_in_app_text_dialog_action_text", actionText)
                    putString("arg_in_app_text_dialog_action_link", actionLink)
                    putString("arg_in_app_text_dialog_title", title)
                    putString("arg_in_app_text_dialog_description", description)
                    // The source is stored only when it is non-null.
                    source?.let { position -> putInt("arg_in_app_text_dialog_source", position) }
                }
            }
        }

    }

}
