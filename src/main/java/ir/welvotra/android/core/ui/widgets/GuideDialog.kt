package ir.welvotra.android.core.ui.widgets

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import com.dorlerio.aspardproject.app.R

/**
 * Shows a screen's help one guide at a time (icon, title, description). The button steps to the
 * next guide and, on the last one, closes the dialog.
 */
class GuideDialog : DialogFragment() {

    interface Listener {
        fun onGuideAttached(guideDialog: GuideDialog)
    }

    private var listener: Listener? = null
    private var guides: List<Guide> = emptyList()
    private var position = 0

    private lateinit var iconView: ImageView
    private lateinit var titleView: TextView
    private lateinit var descriptionView: TextView
    private lateinit var nextButton: Button

    fun setListener(listener: Listener?) {
        this.listener = listener
        listener?.onGuideAttached(this)
    }

    val currentPosition: Int
        get() = position

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        guides = requireArguments().let { BundleCompat.getParcelableArrayList(it, ARG_GUIDES, Guide::class.java) }
            ?: emptyList()
        position = savedInstanceState?.getInt(STATE_POSITION) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = dp(24)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        iconView = ImageView(context)
        titleView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setPadding(0, padding / 2, 0, padding / 4)
        }
        descriptionView = TextView(context).apply { gravity = Gravity.CENTER }
        nextButton = Button(context).apply { setOnClickListener { showNext() } }
        root.addView(iconView, LinearLayout.LayoutParams(dp(96), dp(96)))
        root.addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(descriptionView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(nextButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply { setCanceledOnTouchOutside(true) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_POSITION, position)
    }

    /** Steps to the next guide; past the last one the dialog closes. */
    fun showNext() {
        if (position >= guides.size - 1) {
            dismissAllowingStateLoss()
            return
        }
        position++
        bind()
    }

    private fun bind() {
        val guide = guides.getOrNull(position) ?: return
        titleView.text = guide.title
        titleView.visibility = if (guide.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        descriptionView.text = guide.description
        val icon = guide.iconResId
        if (icon != null && icon != 0) {
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(icon)
            iconView.imageTintList = guide.iconTint?.let { resolveColor(it) }
        } else {
            iconView.visibility = View.GONE
        }
        nextButton.setText(if (position >= guides.size - 1) R.string.welvotracore_guide_close else R.string.welvotracore_guide_next)
    }

    // iconTint is a theme attribute; when the theme does not define it the icon keeps its colours.
    private fun resolveColor(attr: Int): ColorStateList? {
        val value = TypedValue()
        if (!requireContext().theme.resolveAttribute(attr, value, true)) return null
        return if (value.resourceId != 0) {
            requireContext().getColorStateList(value.resourceId)
        } else {
            ColorStateList.valueOf(value.data)
        }
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    companion object Factory {
        private const val ARG_GUIDES = "guides"
        private const val STATE_POSITION = "position"

        @JvmStatic
        fun newInstance(guides: ArrayList<Guide>): GuideDialog {
            return GuideDialog().apply {
                arguments = Bundle().apply { putParcelableArrayList(ARG_GUIDES, guides) }
            }
        }
    }
}
