/*
 * Custom toolbar view that inflates its layout into itself and looks up the back, home, help and
 * title views once at construction. It exposes setters for the title, help visibility and the back
 * and help click listeners. Home taps and long presses are sent to the navigator that
 * NavigatorHolder returns, cast to ToolbarNavigator. They do nothing when that navigator is null.
 */
package ir.welvotra.android.core.ui.widgets

import designsystem.LayoutIds
import designsystem.ViewIds

import extensions.setNullableVisibility
import extensions.setOnClickAction

import navigation.NavigatorHolder
import navigation.ToolbarNavigator

import baseview.BaseCustomView

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

class ApplicationToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet?,
                                                   defStyleAttr: Int = 0)
    : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * The views stay nullable because they are assigned after inflation, and every setter uses
     * safe calls, so a view missing from the layout makes its setter a no-op.
     */
    private var backButton: AppCompatImageView? = null
    private var homeButton: AppCompatImageView? = null
    private var helpButton: AppCompatImageView? = null
    private var titleView: AppCompatTextView? = null

    init {
        // Passing attachToRoot as true adds the layout's children to this view, which the
        // findViewById lookups below need.
        LayoutInflater.from(context).inflate(LayoutIds.ui_app_default_toolbar, this, true)
        backButton = findViewById(ViewIds.ui_app_default_toolbar_back)
        homeButton = findViewById(ViewIds.ui_app_default_toolbar_home)
        helpButton = findViewById(ViewIds.ui_app_default_toolbar_help)
        titleView = findViewById(ViewIds.ui_app_default_toolbar_title)

        // A fixed background is set only in the IDE layout preview.
        if (isInEditMode) {
            setBackgroundColor(Color.parseColor("#303030"))
        }

        homeButton?.setOnClickAction {
            (NavigatorHolder.get() as ToolbarNavigator?)?.homeClicked(context)
        }
        // onHomeLongClick returns true, so the long press is consumed.
        homeButton?.setOnLongClickListener {
            onHomeLongClick(context, it)
        }
    }

    /**
     * The nullable flag is passed unchanged to setNullableVisibility.
     */
    fun setHelpVisible(show: Boolean?) {
        helpButton?.setNullableVisibility(show)
    }

    fun setBackOnClickListener(onClick: OnClickListener?) {
        backButton?.setOnClickListener(onClick)
    }

    fun setHelpOnClickListener(onClick: OnClickListener?) {
        helpButton?.setOnClickListener(onClick)
    }

    fun setTitle(title: String?) {
        titleView?.text = title
    }

    companion object {
        private fun onHomeLongClick(context: Context, v: View?): Boolean {
            (NavigatorHolder.get() as ToolbarNavigator?)?.homeLongClicked(context)
            return true
        }
    }
}
