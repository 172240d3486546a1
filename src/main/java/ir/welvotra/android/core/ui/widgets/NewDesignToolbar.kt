/*
 * A toolbar view that inflates its own layout and configures the back, action, title, subtitle and
 * popup-menu controls from XML attributes. It can swap the title for an inline search field. The
 * searchIsOpen setter controls that swap: it toggles visibility, attaches or detaches
 * searchTextWatcher and shows or hides the keyboard. The window attach and detach hooks and the
 * save and restore hooks keep the watcher registration and the open flag consistent, and
 * ToolbarViewState carries the flag across state saves. Items picked in the popup menu are
 * forwarded to the callback given to setOnMenuItemClick.
 */
package ir.welvotra.android.core.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.constraintlayout.widget.ConstraintLayout
import gl.R
import il.NewDesignToolbarBinding
import kotlinx.parcelize.Parcelize
import ir.welvotra.android.core.ui.extension.dpToPx
import app.ui.extensions.gone
import ml.hide
import ml.hideKeyboard
import ml.onClick
import ml.setVisible
import app.ui.extensions.show
import ml.showKeyboard
import tl.BaseToolbar

class NewDesignToolbar(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : BaseToolbar(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private lateinit var binding: NewDesignToolbarBinding
    /**
     * Read from the searchIsActive attribute. When true, action1 is reserved for opening the
     * search field, and setOnAction1Click ignores callers.
     */
    private var searchIsActive = false
    val searchTextWatcher = SearchTextWatcher(this)
    /**
     * Stays null until setOnMenuItemClick is called. Until then, popup selections are dropped but
     * still reported as handled.
     */
    private var onMenuItemClick: ((menuItem: MenuItem) -> Unit)? = null

    override fun onRestoreInstanceState(state: Parcelable) {
        // If the state is not a ToolbarViewState, the raw state goes to super unchanged and search
        // stays closed.
        val myState = state as? ToolbarViewState
        super.onRestoreInstanceState(myState?.superState ?: state)
        // Assigning through the setter rebuilds visibility and re-registers the watcher. The
        // trimmed current text is then re-sent so the watcher reflects the restored query.
        searchIsOpen = myState?.searchIsOpen ?: false
        if (searchIsOpen) {
            searchTextWatcher.onSearchTextChanged(binding.searchEditText.text.toString().trim())
        }
    }

    init {
        //binding
        binding = NewDesignToolbarBinding.inflate(LayoutInflater.from(context), this, false)
        // The layout is inflated with attachToRoot false, so it must be added explicitly here.
        addView(binding.root)

        //attributes
        val a = context.obtainStyledAttributes(attrs, R.styleable.NewDesignToolbar, defStyleAttr, 0)

        if (a.getBoolean(R.styleable.NewDesignToolbar_hideBackButton, false)) binding.backButton.hide()

        if (a.getBoolean(R.styleable.NewDesignToolbar_showCloseButton, false)) binding.backButton.setImageResource(
            R.drawable.ic_24_close
        )

        if (a.getBoolean(R.styleable.NewDesignToolbar_extendHeight, false)) {
            // The height grows to 128 dp, and a vertical bias of 0.7 pushes the title toward the
            // lower part of the taller bar.
            binding.root.layoutParams.height = dpToPx(128)
            (binding.title.layoutParams as? ConstraintLayout.LayoutParams)?.verticalBias = 0.7f
        }

        // The value -1 marks an absent icon attribute. In that case the button keeps its
        // layout-defined visibility and image.
        a.getResourceId(R.styleable.NewDesignToolbar_action1Icon, -1).also {
            if (it != -1) {
                binding.action1Button.show()
                binding.action1Button.setImageResource(it)
            }
        }

        a.getResourceId(R.styleable.NewDesignToolbar_action2Icon, -1).also {
            if (it != -1) {
                binding.action2Button.show()
                binding.action2Button.setImageResource(it)
            }
        }

        a.getString(R.styleable.NewDesignToolbar_toolbarTitle)?.also {
            binding.title.text = it
        }

        a.getString(R.styleable.NewDesignToolbar_subTitle)?.also {
            binding.subtitle.text = it
            binding.subtitle.show()
        }

        // The popup button appears only when a menu resource is supplied. The menu is rebuilt from
        // that resource on every click.
        a.getResourceId(R.styleable.NewDesignToolbar_popUpMenuItems, -1).also { menuResId ->
            if (menuResId != -1) {
                binding.popupButton.show()
                binding.popupButton.setOnClickListener {
                    showPopupMenu(menuResId)
                }
            }
        }

        searchIsActive = a.getBoolean(R.styleable.NewDesignToolbar_searchIsActive, false)

        binding.action1Button.tag = a.getString(R.styleable.NewDesignToolbar_action1Tag)
        binding.action2Button.tag = a.getString(R.styleable.NewDesignToolbar_action2Tag)

        a.recycle()

        //search
        if (searchIsActive) {
            // In search mode, tapping action1 opens the search field instead of running a caller
            // listener.
            binding.action1Button.onClick {
                searchIsOpen = true
            }
            binding.searchEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        }

        // Clearing the text notifies searchTextWatcher only while it is attached, which is only
        // while search is open.
        binding.clearButton.onClick {
            binding.searchEditText.setText("")
        }
    }

    var searchIsOpen: Boolean = false
        set(value) {
            field = value

            binding.action1Button.setVisible(!value)
            // Action2 returns only if it has an icon, so a toolbar without action2Icon shows no
            // empty button after search closes.
            binding.action2Button.setVisible(!value && binding.action2Button.drawable != null)

            if (value) {
                binding.searchEditText.addTextChangedListener(searchTextWatcher)
                binding.searchEditText.show()
                binding.searchEditText.showKeyboard()
                binding.title.hide()
            } else {
                // The watcher is removed before the text is emptied, so closing search does not
                // report an empty query to it.
                binding.searchEditText.removeTextChangedListener(searchTextWatcher)
                binding.searchEditText.setText("")
                binding.searchEditText.gone()
                binding.clearButton.gone()
                binding.searchEditText.hideKeyboard()
                binding.title.show()
            }
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (searchIsOpen) {
            // Removing before adding keeps the watcher from being registered twice. A TextView
            // allows duplicate watchers and would call both.
            binding.searchEditText.removeTextChangedListener(searchTextWatcher)
            binding.searchEditText.addTextChangedListener(searchTextWatcher)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.searchEditText.removeTextChangedListener(searchTextWatcher)
    }

    /**
     * Only the open flag is saved alongside the superclass state. The query text itself is
     * restored by the EditText's own state.
     */
    override fun onSaveInstanceState(): Parcelable? = ToolbarViewState(super.onSaveInstanceState(), searchIsOpen)

    fun setOnSearchListener(listener: SearchListener) {
    }

    fun setOnBackOrCloseClick(onclick: View.OnClickListener?) {
        binding.backButton.setOnClickListener(onclick)
    }

    fun setOnAction1Click(onclick: View.OnClickListener?) {
        // When search is active, action1's click is already bound to opening search, so any
        // listener passed here is ignored.
        if (searchIsActive) return
        binding.action1Button.setOnClickListener(onclick)
    }

    fun setOnAction2Click(onclick: View.OnClickListener?) {
        binding.action2Button.setOnClickListener(onclick)
    }

    fun setOnMenuItemClick(itemClick: ((menuItem: MenuItem) -> Unit)) {
        onMenuItemClick = itemClick
    }

    fun setTitle(title: String?) {
        binding.title.text = title
    }

    fun setTitle(@StringRes id: Int) {
        binding.title.setText(id)
    }

    @SuppressLint("RestrictedApi")
    private fun showPopupMenu(menuRes: Int) {
        val menu = MenuBuilder(context)
        menu.setCallback(object : MenuBuilder.Callback {
            override fun onMenuItemSelected(menu: MenuBuilder?, item: MenuItem?): Boolean {
                item?.run { onMenuItemClick?.invoke(this) }
                // Returning true marks the item as handled even when no callback is set.
                return true
            }

            override fun onMenuModeChange(menu: MenuBuilder?) {
            }
        })
        MenuInflater(context).inflate(menuRes, menu)

        val menuPopupHelper = MenuPopupHelper(context, menu, binding.popupButton)
        // Icons are forced to show, and the popup is aligned to the end edge of popupButton.
        menuPopupHelper.setForceShowIcon(true)
        menuPopupHelper.setGravity(Gravity.END)
        menuPopupHelper.show()
    }

    interface SearchListener

    /**
     * The Parcelize annotation generates the parceling code. The superclass state is passed to
     * BaseSavedState so that restore can unwrap it.
     */
    @Parcelize
    class ToolbarViewState(private val saveState: Parcelable?, val searchIsOpen: Boolean) :
        BaseSavedState(saveState), Parcelable {

        override fun describeContents(): Int {
            return 0
        }
    }
}
