/*
 * A toolbar for the all-services screen with a title, a back button and a search field that opens
 * in place. Taps are forwarded to a ToolbarListener. Typed text is debounced through a Timer, and
 * the trimmed query is then handed back to the main thread through the edit text's handler. The
 * text watcher is registered only while the view is attached to a window. Detaching removes the
 * watcher and cancels any query that has not yet fired.
 */
package ir.welvotra.android.apdashboard.presentation.widget

import analytics.AnalyticsUtils
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.ui.extensions.hide
import app.ui.extensions.setClickAction as setClickListener
import extensions.setVisible
import app.ui.extensions.show
import app.ui.extensions.showSoftKeyboard as showKeyboard
import ir.welvotra.android.analytics.model.AnalyticTriggeredPlace
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import ui.BaseChipView as BaseLayout
import java.util.Timer
import java.util.TimerTask

class AllServicesToolbar(context: Context, attrs: AttributeSet?) :
    BaseLayout(context, attrs) {

    private lateinit var searchButton: View
    private lateinit var editText: AppCompatEditText
    private lateinit var backButton: View
    private lateinit var clearButton: View
    private lateinit var title: View
    private val textWatcher: SearchTextWatcher
    /**
     * Only setting true changes the UI: the listener is told, the search button hides, the field
     * shows and gets the keyboard, and the title hides. Setting false only stores the value.
     */
    var searchIsOpen: Boolean = false
        set(value) {
            field = value
            if (value) {
                toolbarListener?.onSearchOpenChanged(true)
                searchButton.setVisible(false)
                editText.show()
                editText.showKeyboard()
                title.hide()
            }
        }

    internal var toolbarListener: ToolbarListener? = null

    init {
        val layoutView = LayoutInflater.from(context)
            .inflate(R.layout.layout_all_services_toolbar, this, true)

        bindViews(layoutView)
        setupListeners()
        textWatcher = SearchTextWatcher()
    }

    private fun bindViews(layoutView: View) {
        searchButton = layoutView.findViewById(R.id.search_view)
        editText = layoutView.findViewById(R.id.search_edit_text)
        backButton = layoutView.findViewById(R.id.iv_back)
        clearButton = layoutView.findViewById(R.id.iv_clear_search_entry)
        title = layoutView.findViewById(R.id.tv_title)
    }

    private fun setupListeners() {
        // Opening search comes first, so the listener's onSearchOpenChanged(true) runs before
        // onSearchClicked.
        searchButton.setClickListener {
            searchIsOpen = true
            toolbarListener?.onSearchClicked()

            //analytics
            AnalyticsUtils.logSearch(AnalyticTriggeredPlace.ALL_SERVICES)
        }

        backButton.setClickListener {
            toolbarListener?.onBackClicked()
        }

        // Clearing goes through onTextChanged just like typing does, so the clear button hides and
        // the emptied query is debounced and reported like any other.
        clearButton.setClickListener {
            editText.setText("")
        }

        editText.setClickListener {
            toolbarListener?.onSearchClicked()
        }
    }

    interface ToolbarListener {
        fun onSearchOpenChanged(isOpen: Boolean)
        fun onQueryChanged(query: String)
        fun onSearchClicked()
        fun onBackClicked()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Adding the watcher here and removing it in onDetachedFromWindow keeps a detached view
        // from scheduling queries.
        editText.addTextChangedListener(textWatcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        editText.removeTextChangedListener(textWatcher)
        textWatcher.cancelPendingQuery()
    }

    inner class SearchTextWatcher : TextWatcher {

        /**
         * The trimmed query last handed to the listener, used to drop repeats.
         */
        private var lastQuery: String = ""

        private var debounceTimer = Timer()

        /**
         * A cancelled Timer drops its scheduled task and cannot be used again, which is why
         * onTextChanged builds a new one each time.
         */
        fun cancelPendingQuery() {
            debounceTimer.cancel()
        }

        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        /**
         * Every change restarts a 300 ms countdown, so only the text left after a 300 ms pause is
         * reported. For example, typing "ab" quickly schedules "a", cancels it on "b", and fires
         * only "ab".
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            clearButton.setVisible(s != null && s.isNotEmpty())
            val text = s.toString().trim()
            debounceTimer.cancel()
            debounceTimer = Timer()
            debounceTimer.schedule(SearchTimerTask(this@AllServicesToolbar, text, this), 300)
        }

        private inner class SearchTimerTask(
            private val toolbar: AllServicesToolbar,
            private val query: String,
            private val watcher: SearchTextWatcher,
        ) : TimerTask() {

            override fun run() {
                // This runs on the Timer thread, so the work is posted to the view's main-thread
                // handler. While the view is detached the handler is null, and the query is
                // dropped.
                toolbar.editText.handler?.post(SearchRunnable(query, watcher, toolbar))
            }

        }

        private inner class SearchRunnable(
            private val query: String,
            private val watcher: SearchTextWatcher,
            private val toolbar: AllServicesToolbar
        ) : Runnable {

            override fun run() {
                // Text that trims to the last delivered query is skipped. For example, adding a
                // trailing space to "abc" still yields "abc", so no callback or analytics event
                // fires.
                if (query == watcher.lastQuery) return
                toolbar.toolbarListener?.onQueryChanged(query)
                watcher.lastQuery = query
                DashboardAnalytics.logSearch(query)
            }
        }
    }
}
