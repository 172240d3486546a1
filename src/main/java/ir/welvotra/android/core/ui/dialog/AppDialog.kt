/*
 * A modal dialog fragment that is configured only through the arguments bundle that newInstance
 * builds. onViewCreated reads the title, message, button labels, icon type, payload and timer from
 * that bundle. It binds the views, hides the buttons that have no label, and then shapes the
 * button backgrounds according to whether the second button ended up gone. Each button tap goes to
 * clickHandler first, and the dialog dismisses unless the handler returns true. A positive timer
 * starts a coroutine that dismisses the dialog later; onDismiss cancels that job and onDestroy
 * clears the handler.
 */
package ir.welvotra.android.core.ui.dialog

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import ir.welvotra.android.core.ui.extension.dpToPx
import androidx.core.view.isGone
import app.ui.extensions.gone
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.dorlerio.aspardproject.app.R
import androidx.fragment.app.DialogFragment as BaseDialogFragment

class AppDialog : BaseDialogFragment() {

    enum class IconType {
        Error,
        Warning,
        Success,
        NoIcon
    }

    /**
     * Return true to keep the dialog open after the tap; returning false, or having no handler
     * set, makes the dialog dismiss itself. The id is the button's view id.
     */
    interface ClickHandler {
        fun onButtonClick(dialog: AppDialog, id: Int): Boolean
    }

    private var iconType = IconType.NoIcon

    var clickHandler: ClickHandler? = null

    /**
     * Filled from the "args_data" argument in onViewCreated, so it stays null until the view
     * exists or when no payload was passed.
     */
    var argsData: Parcelable? = null
        private set

    /**
     * Holds the auto-dismiss coroutine so that onDismiss can cancel it.
     */
    private var timerJob: Job? = null

    private lateinit var root: FrameLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvMessage: TextView
    private lateinit var btnAction1: MaterialButton
    private lateinit var btnAction2: MaterialButton
    private lateinit var iconImageView: ImageView
    private lateinit var constraintLayout: ConstraintLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_app_dialog, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the dialog window exists, so the custom scale animation can be set on the
        // window attributes.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogScale
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called here, before the Dialog is created, or it has no effect. With
        // isCancelable false, back presses and outside taps cannot close the dialog; only the
        // buttons or the timer can.
        setStyle(STYLE_NO_TITLE, R.style.DarkTheme_Dialog)
        isCancelable = false
    }

    /**
     * isBtn1Enable receives btnAction2.isGone, so it is true when button 1 stands alone. In that
     * case button 1 gets both bottom corners rounded by 8dp. Otherwise button 1 rounds only
     * bottom-right and button 2 only bottom-left, so the pair shares the rounded bottom edge.
     */
    private fun applyButtonStyles(isBtn1Enable: Boolean) {

        constraintLayout.setPadding(0, 0, 0, 0)

        val shapeBuilder = ShapeAppearanceModel.builder()
        val gradientPressColor = intArrayOf(Color.parseColor("#FFDE8D7F"), Color.parseColor("#E64225"))
        val pressState = intArrayOf(android.R.attr.state_pressed)
        // ColorStateList takes the first state set that matches, so the pressed entry comes first
        // and maps to the first color; every other state gets the second.
        val defaultState = intArrayOf(-android.R.attr.state_pressed)

        if (isBtn1Enable) {
            // Corner family 0 is the rounded family in Material shape, and the size is converted
            // from dp to pixels.
            val blackButtonOSM = shapeBuilder.setBottomRightCorner(0, dpToPx(8).toFloat()).setBottomLeftCorner(0, dpToPx(8).toFloat()).build()
            val blackButtonDrawable = MaterialShapeDrawable(blackButtonOSM)
            blackButtonDrawable.setFillColor(ColorStateList(arrayOf(pressState, defaultState), gradientPressColor))
            btnAction1.background = blackButtonDrawable

        } else {

            val blackButtonOSM = ShapeAppearanceModel.builder().setBottomRightCorner(0, dpToPx(8).toFloat()).setBottomLeftCorner(0, 0f).build()
            val blackButtonDrawable = MaterialShapeDrawable(blackButtonOSM)
            blackButtonDrawable.setFillColor(ColorStateList(arrayOf(pressState, defaultState), gradientPressColor))
            btnAction1.background = blackButtonDrawable

            val grayButtonOSM = ShapeAppearanceModel.builder().setBottomRightCorner(0, 0f).setBottomLeftCorner(0, dpToPx(8).toFloat()).build()
            val gradientGrayColor = intArrayOf(Color.parseColor("#FAF1F1"), Color.parseColor("#EAEAEA"))
            val grayButtonDrawable = MaterialShapeDrawable(grayButtonOSM)
            grayButtonDrawable.setFillColor(ColorStateList(arrayOf(pressState, defaultState), gradientGrayColor))
            btnAction2.background = grayButtonDrawable
        }
    }

    /**
     * Warning and Error replace the image resource. Success and NoIcon leave the image the layout
     * already declares.
     */
    fun applyIcon(iconType: IconType){
        when(iconType){
            IconType.Warning -> {
                iconImageView.setImageResource(R.drawable.ui_ic_warning_trangle_in_circle)
            }
            IconType.Error -> {
                iconImageView.setImageResource(R.drawable.ui_ic_warning_trangle_in_circle)
            }
            else -> { }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A transparent window background lets the layout's own shape and corners show instead of
        // the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        root = view.findViewById(R.id.root)
        tvTitle = view.findViewById(R.id.tv_dialog_title)
        tvMessage = view.findViewById(R.id.tv_dialog_message)
        btnAction1 = view.findViewById(R.id.btn_dialog_action_1)
        btnAction2 = view.findViewById(R.id.btn_dialog_action_2)
        iconImageView = view.findViewById(R.id.iv_icon)
        constraintLayout = view.findViewById(R.id.constraintLayout)
        // Lets a long message scroll inside its TextView instead of being cut off.
        tvMessage.movementMethod = ScrollingMovementMethod()

        (arguments?.getSerializable("icon_type") as? IconType)?.let {
            if (it == IconType.NoIcon) {
                iconImageView.gone()
            } else {
                applyIcon(it)
                // The icon's height is unknown until layout, so this listener waits for the first
                // pass that gives a non-zero size. It then removes itself so that the padding and
                // the animation run only once.
                iconImageView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removing a listener from an observer that is no longer alive throws
                        // IllegalStateException, so dead observers are skipped.
                        if (!iconImageView.viewTreeObserver.isAlive) return // ignore if vto is not alive
                        if (iconImageView.measuredWidth <= 0 || iconImageView.measuredHeight <= 0) {
                            return
                        } else {
                            // Once measured, pad the root by half the icon height and pop the icon in
                            iconImageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val imageView = iconImageView
                            val parentLayout = root
                            // The root's top padding becomes half the icon height; for example, a
                            // 96px icon gives 48px.
                            parentLayout.setPadding(0, iconImageView.height / 2, 0, 0)
                            imageView.scaleX = 0f
                            imageView.scaleY = 0f
                            imageView.animate().scaleY(1f).scaleX(1f).setInterpolator(OvershootInterpolator()).setDuration(400).start()
                        }
                    }
                })
            }
        }

        arguments?.getString("title")?.let {
            tvTitle.text = it
        }

        arguments?.getString("message")?.let {
            tvMessage.text = it
        }

        arguments?.getString("action1")?.let {
            btnAction1.text = it
        }

        arguments?.getParcelable<Parcelable>("args_data")?.let {
            argsData = it
        }
        btnAction1.setOnClickListener {
            // Comparing with != true treats a null handler the same as a false return.
            // dismissAllowingStateLoss avoids the exception that a commit after saved state would
            // raise.
            if (clickHandler?.onButtonClick(this, R.id.btn_dialog_action_1) != true) {
                dismissAllowingStateLoss()
            }
        }

        // A null label, which is the newInstance default, or a blank label removes button 2 from
        // the layout; only a non-blank label wires up its listener.
        arguments?.getString("action2")?.let {
            if (!it.isBlank()) {
                btnAction2.text = it
                btnAction2.setOnClickListener {
                    if (clickHandler?.onButtonClick(this, R.id.btn_dialog_action_2) != true) {
                        dismissAllowingStateLoss()
                    }
                }
            } else {
                btnAction2.gone()
            }
        } ?: btnAction2.gone()

        // Button 1 is made INVISIBLE rather than gone, so it keeps its space in the layout while
        // taking no taps.
        arguments?.getString("action1")?.let {
            if (it.isBlank()) {
                btnAction1.visibility = View.INVISIBLE
            }
        } ?: run { btnAction1.visibility = View.INVISIBLE }

        // This must run after the visibility decisions above, because it reads btnAction2.isGone.
        applyButtonStyles(btnAction2.isGone)

        // Bundle.getLong returns 0 for a missing key and newInstance stores -1 when there is no
        // timer, so only a positive millisecond value starts the job.
        arguments?.getLong("args_timer")?.let {
            if (it > 0) {
                // A GlobalScope job is not tied to the fragment lifecycle, which is why it is kept
                // in timerJob and cancelled in onDismiss.
                timerJob = GlobalScope.launch {
                    delay(it)
                    try {
                        dismissAllowingStateLoss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Drops the reference to the host's handler so it is not kept after destruction; a
        // recreated fragment starts with no handler.
        clickHandler = null
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cancels a pending timer so that it does not try to dismiss the dialog again after it has
        // closed.
        timerJob?.cancel()
        super.onDismiss(dialog)
    }

    companion object {

        /**
         * The bundle keys written here must match the keys onViewCreated reads. A null iconType
         * becomes NoIcon and a null timer becomes -1, which means no auto-dismiss.
         */
        fun newInstance(
            title: String,
            message: String,
            action1: String? = null,
            action2: String? = null,
            titleColor: Int? = null,
            messageColor: Int? = null,
            iconType: IconType? = null,
            argsData: Parcelable? = null,
            timer: Long? = null
        ) = AppDialog().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
                putString("action1", action1)
                putString("action2", action2)
                putInt("title_color", titleColor ?: Color.WHITE)
                putInt("message_color", messageColor ?: Color.WHITE)
                putSerializable("icon_type", iconType ?: IconType.NoIcon)
                putParcelable("args_data", argsData)
                putLong("args_timer", timer ?: -1L)
            }
        }

    }
}
