/*
 * Shows a five-face rating dialog and reports the user's choice, or NONE, to a listener taken from
 * the host context. onCreateView inflates the layout and looks up the views, and onViewCreated
 * wires their clicks and restores a saved choice. onClick stores the tapped rating in
 * selectedResult and calls selectRating to repaint the icons, while submit, close and cancel each
 * deliver a result and dismiss. selectedResult is written to the state bundle so a recreated
 * dialog can show it again, and onDestroyView and onDetach clear the click listeners and the
 * listener.
 */
package ir.welvotra.android.home

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.cyvirel.app.App
import com.dorlerio.aspardproject.app.R

import modules.app.core.util.FontManager as FontUtils
import app.base.isPersian
import app.logging.AppLogger

import shared.android.ui.util.KeyboardUtils

class RatingDialog : DialogFragment(), View.OnClickListener {

    /**
     * NONE stands for no choice: it is the starting value and the result sent on close or cancel.
     */
    enum class RatingDialogResult(val message: String) {
        EXCELLENT("Excellent"),
        GOOD("Good"),
        NORMAL("Normal"),
        BAD("Bad"),
        VERY_BAD("VeryBad"),
        NONE("Nothing"),
    }

    /**
     * Gets the outcome; onAttach sets it only when the host Context implements this interface,
     * otherwise no result is delivered.
     */
    interface RatingListener {
        fun onRatingSelected(result: RatingDialogResult)
    }

    /**
     * Set in onCreateView and always used through ?., so a missing view id just skips that view.
     */
    var submitButton: AppCompatButton? = null
    var excellentImage: AppCompatImageView? = null
    var goodImage: AppCompatImageView? = null
    var normalImage: AppCompatImageView? = null
    var badImage: AppCompatImageView? = null
    var veryBadImage: AppCompatImageView? = null
    var closeImage: AppCompatImageView? = null

    var listener: RatingListener? = null

    /**
     * Starts as NONE, so pressing submit before tapping a face reports NONE; only a rating tap or
     * restored state changes it.
     */
    var selectedResult: RatingDialogResult = RatingDialogResult.NONE


    /**
     * Resets all five faces to their unselected drawables, then paints only the given view with
     * imageRes; that order leaves exactly one face selected. It also switches the submit button to
     * the active background. Nothing happens while the fragment has no context.
     */
    fun selectRating(view: ImageView?, imageRes: Int) {
        context?.let {
            excellentImage?.setImageDrawable(
                AppCompatResources.getDrawable(
                    it,
                    R.drawable.ic_excellent_unselect
                )
            )
            goodImage?.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_good_unselect))
            normalImage?.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_normal_unselect))
            badImage?.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_bad_unselect))
            veryBadImage?.setImageDrawable(AppCompatResources.getDrawable(it, R.drawable.ic_very_bad_unselect))

            val drawable = AppCompatResources.getDrawable(it, R.drawable.rating_active_button_drawable_background)
            submitButton?.background = drawable
            view?.setImageDrawable(AppCompatResources.getDrawable(it, imageRes))
            KeyboardUtils.hideKeyboard(it)
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast yields null when the host does not implement RatingListener.
        this.listener = context as? RatingListener
    }

    /**
     * A back press or outside touch reports NONE before the base class handles the cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        listener?.onRatingSelected(RatingDialogResult.NONE)
        super.onCancel(dialog)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        when (id) {
            // Sends whatever is selected now, which can still be NONE.
            R.id.btn_submit_rating_dialog -> {
                listener?.onRatingSelected(selectedResult)
                context?.let { KeyboardUtils.hideKeyboard(it) }
                // Allowing state loss lets the dismissal go through even after the host has saved
                // its state.
                dismissAllowingStateLoss()
            }
            R.id.img_close_rate_dialog -> {
                listener?.onRatingSelected(RatingDialogResult.NONE)
                context?.let { KeyboardUtils.hideKeyboard(it) }
                dismissAllowingStateLoss()
            }
            // Each face stores its enum value first and then repaints; if the view is not an
            // ImageView the cast gives null and only the reset to unselected icons happens.
            R.id.img_rating_bad -> {
                selectedResult = RatingDialogResult.BAD
                selectRating(v as? ImageView, R.drawable.ic_bad_selected)
            }
            R.id.img_rating_excellent -> {
                selectedResult = RatingDialogResult.EXCELLENT
                selectRating(v as? ImageView, R.drawable.ic_excellent_selected)
            }
            R.id.img_rating_good -> {
                selectedResult = RatingDialogResult.GOOD
                selectRating(v as? ImageView, R.drawable.ic_good_selected)
            }
            R.id.img_rating_normal -> {
                selectedResult = RatingDialogResult.NORMAL
                selectRating(v as? ImageView, R.drawable.ic_normal_selected)
            }
            R.id.img_rating_very_bad -> {
                selectedResult = RatingDialogResult.VERY_BAD
                selectRating(v as? ImageView, R.drawable.ic_very_bad_selected)
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the dialog title and applies the dialog's custom style.
        setStyle(STYLE_NO_TITLE, R.style.RatingCustomDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The container only supplies layout params; false leaves attaching the view to the
        // fragment.
        val content = LayoutInflater.from(context).inflate(
            R.layout.ly_rating_dialog,
            container,
            false
        ).also {
            // Fonts are applied to the whole inflated tree before the views are looked up.
            FontUtils.applyFont(it)
            submitButton = it.findViewById(R.id.btn_submit_rating_dialog)
            excellentImage = it.findViewById(R.id.img_rating_excellent)
            goodImage = it.findViewById(R.id.img_rating_good)
            normalImage = it.findViewById(R.id.img_rating_normal)
            badImage = it.findViewById(R.id.img_rating_bad)
            veryBadImage = it.findViewById(R.id.img_rating_very_bad)

            closeImage = it.findViewById(R.id.img_close_rate_dialog)
        }

        return content
    }

    override fun onDestroyView() {
        // Clearing the listeners keeps the destroyed views from pointing back to this fragment.
        submitButton?.setOnClickListener(null)
        excellentImage?.setOnClickListener(null)
        goodImage?.setOnClickListener(null)
        normalImage?.setOnClickListener(null)
        badImage?.setOnClickListener(null)
        veryBadImage?.setOnClickListener(null)
        closeImage?.setOnClickListener(null)
        super.onDestroyView()
    }

    override fun onDetach() {
        // Dropped so a detached host is never called.
        listener = null
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The enum is Serializable, so it goes straight into the bundle; onViewCreated reads it
        // back.
        outState.putSerializable(RATING_RESULT_STATE, selectedResult)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The views were found in onCreateView, so wiring clicks here uses references that are
        // already set.
        closeImage?.setOnClickListener(this)
        submitButton?.setOnClickListener(this)

        excellentImage?.setOnClickListener(this)
        goodImage?.setOnClickListener(this)
        normalImage?.setOnClickListener(this)
        badImage?.setOnClickListener(this)
        veryBadImage?.setOnClickListener(this)

        // Move the close button to the right side when the app language is not Persian
        if (!App.lang().isPersian()) {
            // For a non-Persian language, -1 (ConstraintLayout's UNSET) drops the left constraint
            // and 0 (PARENT_ID) pins the right edge to the parent; other param types cast to null
            // and nothing changes.
            val params = closeImage?.layoutParams as? ConstraintLayout.LayoutParams

            if (params != null) {
                params.leftToLeft = -1
                params.rightToRight = 0
            }
            // Assigning the params back makes the view lay itself out again.
            closeImage?.layoutParams = params
        }

        try {
            // On recreation, for example after rotation with GOOD saved, selectedResult becomes
            // GOOD and the good face is repainted as selected; a saved NONE leaves the icons as
            // inflated.
            if (savedInstanceState != null && savedInstanceState.containsKey(RATING_RESULT_STATE)) {
                selectedResult = savedInstanceState.get(RATING_RESULT_STATE) as RatingDialogResult
                when (selectedResult) {
                    RatingDialogResult.EXCELLENT -> {
                        selectRating(excellentImage, R.drawable.ic_excellent_selected)
                    }
                    RatingDialogResult.GOOD -> {
                        selectRating(goodImage, R.drawable.ic_good_selected)
                    }
                    RatingDialogResult.NORMAL -> {
                        selectRating(normalImage, R.drawable.ic_normal_selected)
                    }
                    RatingDialogResult.BAD -> {
                        selectRating(badImage, R.drawable.ic_bad_selected)
                    }
                    RatingDialogResult.VERY_BAD -> {
                        selectRating(veryBadImage, R.drawable.ic_very_bad_selected)
                    }
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
            // A failed read or cast is logged, and the selection falls back to NONE.
            AppLogger.logException(e)
            selectedResult = RatingDialogResult.NONE
        }

    }

    companion object {
        /**
         * Bundle key that onSaveInstanceState and onViewCreated share.
         */
        private const val RATING_RESULT_STATE = "rating_result_state"
    }
}
