package utils

import android.content.Context
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.dorlerio.aspardproject.app.R

/**
 * Adds the collapsible search item (id 10, which pages without search remove again) to a toolbar
 * menu. Its action view is a text field that reports typing to [textWatcher]; the field's hint is
 * the search hint.
 */
fun Menu.createSearchItem(context: Context, textWatcher: TextWatcher, view: Toolbar): MenuItem? {
    val field = EditText(context).apply {
        hint = context.getString(R.string.ap_new_settings_search_hint)
        isSingleLine = true
        addTextChangedListener(textWatcher)
    }
    return add(Menu.NONE, 10, Menu.NONE, R.string.ap_new_settings_search_hint).apply {
        setIcon(R.drawable.ic_setting_search)
        actionView = field
        setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
    }
}
