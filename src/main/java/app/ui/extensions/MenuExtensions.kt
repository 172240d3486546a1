/*
 * Sets up a toolbar menu item as a search action. It reuses or adds the item, gives it a new
 * collapsible SearchView and restyles the SearchView's inner text field and plate. The optional
 * text watcher is attached once the view is attached. Focusing the query field shows the keyboard
 * 200 ms later through the private helpers at the end.
 */
package app.ui.extensions

import android.content.Context
import android.graphics.Color
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.base.getLocalizedString
import com.dorlerio.aspardproject.app.R.attr as AttrIds
import app.resources14.DrawableIds
import app.resources14.StringResources

fun Menu.setupSearchMenuItem(
    context: Context,
    itemId: Int = Menu.FIRST + 9,
    hintRes: Int = StringResources.ap_dashboard_toolbar_search_hint,
    backgroundAttr: Int = AttrIds.all_services_search_bg,
    expand: Boolean = false,
    watcher: TextWatcher? = null,
    toolbar: Toolbar
): MenuItem {
    // findItem runs first, so calling again with the same itemId reconfigures the existing item
    // instead of adding a second one.
    val item = findItem(itemId) ?: add(
        Menu.NONE,
        itemId,
        Menu.NONE,
        getLocalizedString(StringResources.ap_general_search)
    )

    // Each call installs a new SearchView, replacing any earlier action view along with listeners
    // set on it.
    item.setIcon(DrawableIds.ic_search_home_toolbar)
        .setActionView(SearchView(context))
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)

    if (expand) item.expandActionView()

    (item.actionView as SearchView?)?.let { searchView ->
        val searchEditText =
            searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        // These steps look up AppCompat's internal view ids. If any step throws, the exception is
        // swallowed and the styling steps after it are skipped.
        try {
            searchEditText.hint = getLocalizedString(hintRes)
            searchEditText.textSize = 14f
            searchView.findViewById<View>(androidx.appcompat.R.id.search_plate)
                .setBackgroundColor(Color.TRANSPARENT)

            // Falls back to the dark search-box drawable when the theme does not resolve
            // backgroundAttr to a resource.
            val bgRes = resolveThemeResourceId(
                context,
                backgroundAttr,
                DrawableIds.all_service_search_box_bg_dark
            )
            searchEditText.setBackgroundResource(bgRes)
        } catch (_: Exception) {
            // Ignore
        }

        // The watcher is added at once only if the SearchView is already attached. Otherwise a
        // one-shot listener adds it on the first attach and removes itself, so later attaches do
        // not add it again.
        if (searchView.isAttachedToWindow) watcher?.let { searchEditText.addTextChangedListener(it) }
        else {
            searchView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    watcher?.let { searchEditText.addTextChangedListener(it) }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }

        searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            v.requestFocusWithDelay(hasFocus)
        }
    }

    toolbar.setCollapseContentDescription(StringResources.ap_dashboard_toolbar_search_collapse_description)
    return item
}

/**
 * With resolveRefs true, references are followed. A resourceId of 0 means the attribute was
 * missing or resolved to a raw value such as a literal color, and then default is returned.
 */
fun resolveThemeResourceId(context: Context, attr: Int, default: Int): Int {
    val tv = TypedValue()
    context.theme?.resolveAttribute(attr, tv, true)
    return if (tv.resourceId != 0) tv.resourceId else default
}

private fun View.requestFocusWithDelay(hasFocus: Boolean) {
    // Only gaining focus does anything; the keyboard call is posted 200 ms later instead of
    // running inside the focus callback.
    if (hasFocus) postDelayed({ showKeyboardForFocusedView() }, 200L)
}

private fun View.showKeyboardForFocusedView() {
    // findFocus can return null if focus has moved on by then; the nullable receiver of
    // showSoftKeyboardImplicit then turns this into a no-op.
    findFocus().showSoftKeyboardImplicit()
}
