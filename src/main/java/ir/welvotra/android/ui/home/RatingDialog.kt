/*
 * Shows five rating icons, a submit button and a close icon, and reports one RatingDialogResult to
 * the host. Tapping an icon stores the choice in result and calls selectRating, which redraws
 * every icon so that only the chosen one looks selected. Submit sends the stored result to the
 * listener, while close and cancel always send NONE. The listener is taken from the host context
 * in onAttach and cleared in onDetach. The choice survives recreation because onSaveInstanceState
 * writes it to the bundle and onViewCreated reads it back and repaints it, which depends on
 * onCreateView having already filled the view fields.
 */
package ir.welvotra.android.ui.home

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
import app.base.global.Pglobal
import app.base.global.utils.log.Logger
import com.dorlerio.aspardproject.app.R
import app.core.common.utils.keyboard.KeyboardUtil

/**
 * [RatingDialog] lets the user pick a rating and submit it,
 * or close the dialog without a rating.
 */
class RatingDialog : DialogFragment(), View.OnClickListener {

    /**
     * These view fields stay null until onCreateView finds them, and every use goes through a safe
     * call, so a view the layout lacks is just skipped.
     */
    private var submitButton: AppCompatButton? = null
    private var excellentIcon: AppCompatImageView? = null
    private var goodIcon: AppCompatImageView? = null
    private var normalIcon: AppCompatImageView? = null
    private var badIcon: AppCompatImageView? = null
    private var veryBadIcon: AppCompatImageView? = null
    private var closeButton: AppCompatImageView? = null
    /**
     * This stays null when the host context does not implement RatingListener, and then every
     * result is dropped without error.
     */
    private var listener: RatingListener? = null

    /**
     * The current pick starts as NONE, so submitting before tapping any icon reports NONE, the
     * same as closing.
     */
    private var result: RatingDialogResult = RatingDialogResult.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.RatingCustomDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with the fragment's own context rather than the inflater passed
        // in, and attachToRoot is false so that the dialog can attach the root itself.
        return LayoutInflater.from(context).inflate(R.layout.ly_rating_dialog, container, false).also {
            Pglobal.appConfig().base.applyCalligraphy(it)
            submitButton = it.findViewById(R.id.btn_submit_rating_dialog)
            excellentIcon = it.findViewById(R.id.img_rating_excellent)
            goodIcon = it.findViewById(R.id.img_rating_good)
            normalIcon = it.findViewById(R.id.img_rating_normal)
            badIcon = it.findViewById(R.id.img_rating_bad)
            veryBadIcon = it.findViewById(R.id.img_rating_very_bad)
            closeButton = it.findViewById(R.id.img_close_rate_dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeButton?.setOnClickListener(this)
        submitButton?.setOnClickListener(this)
        excellentIcon?.setOnClickListener(this)
        goodIcon?.setOnClickListener(this)
        normalIcon?.setOnClickListener(this)
        badIcon?.setOnClickListener(this)
        veryBadIcon?.setOnClickListener(this)

        // In ConstraintLayout, -1 is UNSET and 0 is PARENT_ID, so these lines drop the left
        // constraint and pin the button to the parent's right edge. Assigning layoutParams back
        // makes the view lay itself out again.
        if (Pglobal.appConfig().languageManager().isLtr()) {
            // Move the close button from the left edge to the right edge of the parent
            val layoutParams = closeButton?.layoutParams as? ConstraintLayout.LayoutParams
            layoutParams?.let {
                it.leftToLeft = -1
                it.rightToRight = 0
            }
            closeButton?.layoutParams = layoutParams
        }

        try {
            // A restored value that is not a RatingDialogResult fails the cast, and the catch logs
            // it and resets the pick to NONE. For example, after a rotation with GOOD picked, the
            // bundle holds GOOD, so goodIcon is painted selected and the submit button gets its
            // active background again.
            if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_RATING_DIALOG_RESULT)) {
                result = savedInstanceState.get(BUNDLE_RATING_DIALOG_RESULT) as RatingDialogResult
                when (result) {
                    RatingDialogResult.EXCELLENT -> selectRating(excellentIcon, R.drawable.ic_excellent_selected)

                    RatingDialogResult.GOOD -> selectRating(goodIcon, R.drawable.ic_good_selected)

                    RatingDialogResult.NORMAL -> selectRating(normalIcon, R.drawable.ic_normal_selected)

                    RatingDialogResult.BAD -> selectRating(badIcon, R.drawable.ic_bad_selected)

                    RatingDialogResult.VERY_BAD -> selectRating(veryBadIcon, R.drawable.ic_very_bad_selected)

                    RatingDialogResult.NONE -> {
                    }
                }
            }
        } catch (ex: Exception) {
            Logger.e(ex)
            result = RatingDialogResult.NONE
        }
    }

    override fun onClick(view: View?) {
        view?.let {
            when (it.id) {
                R.id.btn_submit_rating_dialog -> {
                    // This may report NONE if no icon was tapped. dismissAllowingStateLoss lets
                    // the dialog close even after the host has saved its state.
                    listener?.onResult(result)
                    context?.apply { KeyboardUtil.hide(this) }
                    dismissAllowingStateLoss()
                }

                R.id.img_rating_excellent -> {
                    result = RatingDialogResult.EXCELLENT
                    // The clicked view is the icon itself, and AppCompatImageView extends
                    // ImageView, so the cast succeeds for these ids.
                    selectRating(view as? ImageView, R.drawable.ic_excellent_selected)
                }

                R.id.img_rating_good -> {
                    result = RatingDialogResult.GOOD
                    selectRating(view as? ImageView, R.drawable.ic_good_selected)
                }

                R.id.img_rating_normal -> {
                    result = RatingDialogResult.NORMAL
                    selectRating(view as? ImageView, R.drawable.ic_normal_selected)
                }

                R.id.img_rating_bad -> {
                    result = RatingDialogResult.BAD
                    selectRating(view as? ImageView, R.drawable.ic_bad_selected)
                }

                R.id.img_rating_very_bad -> {
                    result = RatingDialogResult.VERY_BAD
                    selectRating(view as? ImageView, R.drawable.ic_very_bad_selected)
                }

                R.id.img_close_rate_dialog -> {
                    // Closing reports NONE even when an icon was picked before.
                    listener?.onResult(RatingDialogResult.NONE)
                    context?.apply { KeyboardUtil.hide(this) }
                    dismissAllowingStateLoss()
                }
                else -> {
                }
            }
        }
    }

    /**
     * This runs on cancel, such as a back press, but not on the dismiss calls made by onClick, so
     * each of those paths reports only once.
     */
    override fun onCancel(dialog: DialogInterface) {
        listener?.onResult(RatingDialogResult.NONE)
        super.onCancel(dialog)
    }


    /**
     * All five icons are reset to their unselected drawables first, so exactly one icon shows as
     * selected after the call. Nothing changes while the fragment has no context. Every call sets
     * the submit button to its active background, and nothing here sets it back.
     */
    fun selectRating(view: ImageView?, @androidx.annotation.DrawableRes icon: Int) {
        context?.apply {
            excellentIcon?.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_excellent_unselect))
            goodIcon?.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_good_unselect))
            normalIcon?.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_normal_unselect))
            badIcon?.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_bad_unselect))
            veryBadIcon?.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_very_bad_unselect))

            val drawable = AppCompatResources.getDrawable(this, R.drawable.rating_active_button_drawable_background)
            submitButton?.background = drawable

            view?.setImageDrawable(AppCompatResources.getDrawable(this, icon))

            KeyboardUtil.hide(this)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement RatingListener gives null here without an exception.
        listener = context as? RatingListener
    }

    override fun onDetach() {
        // Clearing the listener here keeps the host from being referenced after detach.
        listener = null
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Enum constants are Serializable, which is why the value can be stored with
        // putSerializable and read back with a cast.
        outState.putSerializable(BUNDLE_RATING_DIALOG_RESULT, result)
    }

    override fun onDestroyView() {
        // The click listeners are removed before the views go away, so that the views no longer
        // refer to this fragment.
        submitButton?.setOnClickListener(null)
        excellentIcon?.setOnClickListener(null)
        goodIcon?.setOnClickListener(null)
        normalIcon?.setOnClickListener(null)
        badIcon?.setOnClickListener(null)
        veryBadIcon?.setOnClickListener(null)
        closeButton?.setOnClickListener(null)

        super.onDestroyView()
    }

    interface RatingListener {
        fun onResult(result: RatingDialogResult)
    }

    /**
     * NONE means no rating, whether it comes from closing, cancelling or submitting without a
     * pick.
     */
    enum class RatingDialogResult(val message: String) {
        EXCELLENT("Excellent"),
        GOOD("Good"),
        NORMAL("Normal"),
        BAD("Bad"),
        VERY_BAD("VeryBad"),
        NONE("Nothing")
    }

    companion object {
        private const val BUNDLE_RATING_DIALOG_RESULT = "rating_result_state"
    }

}
