/*
 * Shows a full-width dialog with a title, a description, a remote image and an optional action
 * button, all read from the arguments Bundle that create fills under fixed keys. onCreateView
 * inflates the binding, and onViewCreated starts the entry animation, fills the views and attaches
 * the clicks. onStart then makes the window transparent and full width. Both buttons run
 * animateOut and continue from its end callback: close only dismisses, while the action reports
 * the action id, link and optional source to the ActionListener and then dismisses. onDestroyView
 * clears the binding, so getBinding is usable only while the view exists.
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
import androidx.compose.runtime.internal.StabilityInferred
import app.databinding.InAppTextImageBinding
import app.resources14.DrawableIds
import app.resources14.MessageDialog
import app.resources14.ResourceIds
import ir.welvotra.android.core.ui.widgets.RoundImageView
import app.ui.extensions.gone
import app.ui.extensions.setSafeClickListener

@StabilityInferred(parameters = 0) // Variant of the text dialog that also loads an image.
class InAppImageDialogFragment : MessageDialog() {

    private var binding: InAppTextImageBinding? = null // Stores the inflated view so lifecycle callbacks can access the layout bindings.
    private var actionListener: ActionListener? = null // Optional hook triggered when the call-to-action button is clicked.

    fun getBinding(): InAppTextImageBinding {
        // Throws NullPointerException before onCreateView or after onDestroyView, because the
        // binding is null outside that window.
        return binding!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InAppTextImageBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    // Release the binding and the listener together with the view.
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        actionListener = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Clearing the window background leaves only the inflated layout visible. The window
            // width fills its parent and the height follows the content.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These start values hide the view before its first frame, so nothing shows at full size
        // before animateIn takes over.
        view.alpha = 0f
        view.scaleX = 0.9f
        view.scaleY = 0.9f
        animateIn(view)
        // bindContent and setupListeners both call getBinding, so they rely on onCreateView having
        // already set the binding.
        bindContent()
        setupListeners(view)
    }

    /**
     * onDestroyView clears this field, so a listener set before the view is recreated is lost and
     * must be set again.
     */
    fun setActionListener(listener: ActionListener?) {
        this.actionListener = listener
    }

    interface ActionListener {
        fun onActionSelected(
            fragment: InAppImageDialogFragment,
            actionId: Int,
            link: String?,
            source: Int?,
        )
    }

    private fun bindContent() { // Applies the passed strings and loads the image into the dialog.
        val binding = getBinding()
        binding.inAppTitle.text = getArguments()?.getString("arg_in_app_text_image_dialog_title") ?: ""
        binding.inAppDescription.text = getArguments()?.getString("arg_in_app_text_image_dialog_description") ?: ""
        val actionText = getArguments()?.getString("arg_in_app_text_image_dialog_action_text")
        // Null, empty or whitespace-only text calls gone on the button, while "Open" becomes its
        // label.
        if (actionText.isNullOrBlank()) {
            binding.inAppActionButton.gone()
        } else {
            binding.inAppActionButton.text = actionText
        }
        val imageView: RoundImageView = binding.inAppImage
        // Resolve the remote image URL specific to the image variant arguments.
        val imageUrl = getArguments()?.getString("arg_in_app_text_image_dialog_image_url")
        // Coil's image loader for this context runs the request asynchronously and writes the
        // result into imageView. The same drawable is used as placeholder and error, so a failed
        // or missing URL looks like the loading state.
        val imageLoader = coil.Coil.imageLoader(imageView.context)
        val cachedImageRequest = coil.request.ImageRequest.Builder(imageView.context).data(imageUrl).target(imageView)
        cachedImageRequest.crossfade(false)
        cachedImageRequest.placeholder(DrawableIds.ic_introduction_placeholder_light)
        cachedImageRequest.error(DrawableIds.ic_introduction_placeholder_light)
        imageLoader.enqueue(cachedImageRequest.build())
    }

    private fun setupListeners(rootView: View) {
        val binding = getBinding()
        binding.inAppCloseButton.setSafeClickListener {
            animateOut(rootView) { dismissAllowingStateLoss() }
        }
        binding.inAppActionButton.setOnClickListener {
            // Disabling the button stops a second tap from starting another animateOut and a
            // second listener call.
            it.isEnabled = false
            animateOut(rootView) {
                // When create got a null source the key is never written, so null is reported. Null
                // also appears if the arguments are missing.
                actionListener?.onActionSelected(
                    this, ResourceIds.in_app_action_button,
                    getArguments()?.getString("arg_in_app_text_image_dialog_action_link"),
                    getArguments()?.takeIf { it.containsKey("arg_in_app_text_image_dialog_source") }
                        ?.getInt("arg_in_app_text_image_dialog_source"),
                )
                // Dismissing after the callback keeps the fragment usable inside onActionSelected.
                // dismissAllowingStateLoss avoids an exception if state was saved before the
                // animation ended.
                dismissAllowingStateLoss()
            }
        }
    }

    private fun animateIn(target: View) {
        val alpha = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f) // Fade the whole sheet in while easing the scale.
        // Entry takes 350 ms and exit takes 250 ms. All three animators share a duration, so they
        // finish together.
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
     * Turns a lambda into an end callback. onAnimationEnd also fires when the set is cancelled, so
     * onEnd runs in that case too.
     */
    private class EndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onEnd()
        }
    }

    /**
     * Reverses animateIn: alpha goes from 1 to 0 and scale from 1 to 0.95 over 250 ms. Dismissal
     * and the listener call wait for the set's end.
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

        // Builds the image variant with all of its configuration packed into arguments.
        fun create(
            imageUrl: String?,
            actionText: String?,
            actionLink: String?,
            title: String,
            description: String,
            source: Int?,
        ): InAppImageDialogFragment {
            return InAppImageDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_in_app_text_image_dialog_image_url", imageUrl)
                    putString("arg_in_app_text_image_dialog_action_text", actionText)
                    putString("arg_in_app_text_image_dialog_action_link", actionLink)
                    putString("arg_in_app_text_image_dialog_title", title)
                    putString("arg_in_app_text_image_dialog_description", description)
                    // A Bundle int cannot be null, so source is stored only when present. For
                    // example, 3 stores 3, while null leaves the key out and the action later
                    // reports null. Null strings are stored and read back as null.
                    source?.let { position -> putInt("arg_in_app_text_image_dialog_source", position) }
                }
            }
        }

    }

}
