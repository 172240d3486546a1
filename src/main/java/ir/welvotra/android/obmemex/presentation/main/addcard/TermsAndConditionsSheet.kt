/*
 * Expanded bottom sheet that shows a terms text and reports whether the user confirmed or
 * cancelled. The text travels through the fragment arguments, is read in onCreate and is written
 * into the view in onViewCreated. The two callbacks are set with setCallbacks and are held only in
 * fields. Either button runs its callback before dismissing the sheet.
 */
package ir.welvotra.android.obmemex.presentation.main.addcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.binding.TermsConfirmationBinding
import app.resources14.ExpandedBottomSheetFragment
import app.resources.LayoutIds
import app.ui.extensions.setSafeClickListener

class TermsAndConditionsSheet : ExpandedBottomSheetFragment() {

    var binding: TermsConfirmationBinding? = null
    private var onConfirmClicked: (() -> Unit)? = null
    private var onCancelClicked: (() -> Unit)? = null
    private var termsText: String? = null

    /**
     * Must be called for the buttons to do more than dismiss; an unset callback is skipped.
     */
    fun setCallbacks(onConfirmClicked: () -> Unit, onCancelClicked: () -> Unit) {
        this.onConfirmClicked = onConfirmClicked
        this.onCancelClicked = onCancelClicked
    }

    companion object TermsSheetFactory {
        fun newInstance(termsAndConditionsText: String) =
            TermsAndConditionsSheet().apply {
                arguments = Bundle().apply {
                    putString(KEY_ARG_TERMS_AND_CONDITIONS_TEXT, termsAndConditionsText)
                }
            }

        const val KEY_ARG_TERMS_AND_CONDITIONS_TEXT = "keyArgumentTermsAndConditionsText"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            termsText = it.getString(KEY_ARG_TERMS_AND_CONDITIONS_TEXT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutIds.fragment_obmemex_terms_and_conditions, container, false
        )
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TermsConfirmationBinding.bind(view)

        // With no text argument the TextView keeps whatever text the layout defines.
        termsText?.let { binding?.tvTermsAndConditions?.text = it }

        binding?.btnConfirm?.setSafeClickListener {
            onConfirmClicked?.invoke()
            dismiss()
        }
        binding?.btnCancel?.setSafeClickListener {
            onCancelClicked?.invoke()
            dismiss()
        }
    }

    /**
     * Showing is skipped without notice once the manager has saved its state, because committing
     * the show transaction then would throw an IllegalStateException.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!manager.isStateSaved) super.show(manager, tag)
    }
}
