/*
 * A labelled selection field: the constructor inflates the layout, binds its child views and
 * applies the XML attributes for icon, arrow and hint. Callers then drive it with showValue, which
 * animates the MotionLayout between its empty and filled states. setEnable adjusts text colour and
 * icon visibility. setError and clearError show or hide the red underline and warning text.
 */
package ir.welvotra.android.core.ui.widgets

import com.dorlerio.aspardproject.app.R.layout as LayoutIds
import com.dorlerio.aspardproject.app.R.styleable as StyleableIds
import com.dorlerio.aspardproject.app.R.id as ViewIds
import extensions.ViewUtils
import ui.theme.ThemeController as ThemeManager
import base.BaseCustomView as ViewExtensionsKt
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout

class SelectInputView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : ViewExtensionsKt(context, attributeSet) {

    private lateinit var iconImageView: ImageView
    private lateinit var arrowImageView: ImageView
    private lateinit var hintText: TextView
    private lateinit var textView: TextView
    private lateinit var motionLayout: MotionLayout
    private lateinit var rootView: ConstraintLayout
    lateinit var themeManager: ThemeManager
    private lateinit var underLine: View
    private lateinit var txtWarning: TextView

    private var showIcon = true
    private var showArrow = false

    private var hint: String? = null
    private var text: String? = null

    init {
        // initViews must run first, because the attribute code below writes to the lateinit views
        // it assigns, and touching them earlier throws UninitializedPropertyAccessException.
        initViews()

        val a = context.obtainStyledAttributes(
            attributeSet, StyleableIds.SelectInputView, 0, 0
        )
        val icon = a.getResourceId(StyleableIds.SelectInputView_iconImage, 0)


        showArrow = a.getBoolean(StyleableIds.SelectInputView_showArrow, false)
        showIcon = a.getBoolean(StyleableIds.SelectInputView_showIcon, true)

        // The XML hint is kept in a field so showValue can fall back to it when no override is
        // passed.
        hint = a.getString(StyleableIds.SelectInputView_android_hint)

        hintText.hint = hint
        iconImageView.setImageResource(icon)

        ViewUtils.setVisible(arrowImageView, showArrow)
        ViewUtils.setVisible(iconImageView, showIcon)

        // recycle hands the TypedArray back for reuse, so it comes only after every attribute has
        // been read.
        a.recycle()
        text = ""
    }

    private fun initViews() {
        inflate(context, LayoutIds.view_select_input, this)
        iconImageView = findViewById(ViewIds.icon)
        arrowImageView = findViewById(ViewIds.iv_arrow)
        hintText = findViewById(ViewIds.hintTextMessage)
        textView = findViewById(ViewIds.textView)
        motionLayout = findViewById(ViewIds.motionLayout)
        rootView = findViewById(ViewIds.rootView)
        underLine = findViewById(ViewIds.view)
        txtWarning = findViewById(ViewIds.txtWarning)
        // The underline and warning start hidden, and setError is the only method here that shows
        // them.
        ViewUtils.hide(underLine)
        ViewUtils.hide(txtWarning)
    }

    fun getText(): String {
        return textView.text.toString()
    }

    fun clearError() {
        ViewUtils.hide(underLine)
        txtWarning.text = ""
        ViewUtils.hide(txtWarning)
    }

    /**
     * A null or blank value such as "  " clears the text and moves the MotionLayout to its start
     * state, while any other value moves it to the end state and displays the value. The hint
     * becomes txtHint when given and the XML hint otherwise, so an earlier setHint is undone by
     * the next call without txtHint.
     */
    fun showValue(value: String?, txtHint: String? = null) {
        if (value.isNullOrBlank()) {
            hintText.hint = txtHint ?: hint
            textView.text = ""
            motionLayout.transitionToStart()
        } else {
            motionLayout.transitionToEnd()
            ViewUtils.show(textView)
            hintText.hint = txtHint ?: hint
            textView.text = value
        }
    }

    fun setEnable(isEnable: Boolean) {
        rootView.isEnabled = isEnable
        if (isEnable) {
            // themeManager must be assigned before setEnable(true) is called outside edit mode. In
            // edit mode or a light theme the text is white, and in a dark theme it is black.
            if (isInEditMode || !themeManager.isDarkTheme()) {
                textView.setTextColor(Color.WHITE)
            } else {
                textView.setTextColor(Color.BLACK)
            }
            // Re-enabling restores icon and arrow visibility from the XML flags, not from whatever
            // was shown before disabling.
            ViewUtils.setVisible(arrowImageView, showArrow)
            ViewUtils.setVisible(iconImageView, showIcon)
        } else {
            ViewUtils.hide(arrowImageView)
            ViewUtils.hide(iconImageView)
            textView.setTextColor(Color.GRAY)
        }
    }

    fun setError(txt: String) {
        ViewUtils.show(underLine)
        ViewUtils.show(txtWarning)

        underLine.setBackgroundColor(Color.RED)
        txtWarning.setTextColor(Color.RED)
        txtWarning.text = txt
    }

    /**
     * Only the displayed hint changes, and the stored XML hint that showValue falls back to stays
     * as it was.
     */
    fun setHint(value: String?) {
        hintText.hint = value
    }
}
