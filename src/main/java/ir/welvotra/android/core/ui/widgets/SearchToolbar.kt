/*
 * Wraps an inflated search toolbar layout in a custom layout and looks up its back, home, search,
 * title and edit-text views once at construction. Taps and long taps on home and title go to the
 * shared toolbar action handler. Back and search clicks are left to callers through the two
 * setters.
 */
package ir.welvotra.android.core.ui.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import gl.ViewIds
import il.SearchToolbarBinding
import ml.setClickListener
import nl.ToolbarActionHandlerProvider
import tl.BaseLayout

class SearchToolbar(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot false so the root is attached once, by the explicit addView in
     * init.
     */
    private val binding: SearchToolbarBinding = SearchToolbarBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )

    private var backButton: AppCompatImageView? = null

    private var homeButton: AppCompatImageView? = null

    private var searchEditText: NewAppEditText? = null

    private var searchButton: AppCompatImageView? = null

    private var titleView: AppCompatTextView? = null

    init {
        addView(binding.root)
        // The stub must be inflated before the lookups below, or views inside its content would
        // not be found and their fields would stay null.
        binding.contentStub.inflate()
        // A lookup yields null when the id is absent from the hierarchy, so every later use goes
        // through a safe call.
        backButton = findViewById(ViewIds.ui_search_toolbar_back)
        homeButton = findViewById(ViewIds.ui_search_toolbar_home)
        searchEditText = findViewById(ViewIds.ui_search_edit_text)
        searchButton = findViewById(ViewIds.ui_search_toolbar_search)
        titleView = findViewById(ViewIds.ui_search_toolbar_title)
         // Gives the layout editor preview a dark background; at runtime the background is left as
         // the layout or style sets it.
         if (isInEditMode) {
            setBackgroundColor(Color.parseColor("#303030"))
        }

        homeButton?.setClickListener {
            // The provider may return null, in which case the tap does nothing.
            ToolbarActionHandlerProvider.get()?.onToolbarClick(context)
        }

        homeButton?.setOnLongClickListener { onHomeLongClick(context, it) }

        titleView?.setClickListener {
            ToolbarActionHandlerProvider.get()?.onToolbarClick(context)
        }
        titleView?.setOnLongClickListener { onTitleLongClick(context, it) }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Returning true marks the long click as consumed, so no regular click follows it; the view
     * argument is unused.
     */
    private fun onHomeLongClick(context: Context, view: View): Boolean {
        ToolbarActionHandlerProvider.get()?.onToolbarLongClick(context)
        return true
    }

    private fun onTitleLongClick(context: Context, view: View): Boolean {
        ToolbarActionHandlerProvider.get()?.onToolbarLongClick(context)
        return true
    }

    /**
     * Passing null removes any listener previously set on the back button.
     */
    fun setBackOnClickListener(onClick: View.OnClickListener?) {
        backButton?.setOnClickListener(onClick)
    }

    fun setSearchOnClickListener(onClick: View.OnClickListener?) {
        searchButton?.setOnClickListener(onClick)
    }

    fun setTitle(value: String?) {
        titleView?.text = value
    }
}
