/*
 * Displays one selected filter as a chip with a label and a remove button. Construction inflates
 * the layout into this view, binds the label and the button, and then attaches the remove
 * listener. That order is required because the listener reads btnRemove, which must already be
 * initialised. Pressing remove forwards FilterAction.OnRemove to clickFunction, and when no
 * callback is set the press does nothing.
 */
package ir.welvotra.android.dashboard.presentation.transactions.filter.widget

import ui.BaseChipView
import com.dorlerio.aspardproject.app.R.layout as LayoutIds
import com.dorlerio.aspardproject.app.R.id as ViewIds
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import ir.welvotra.android.core.ui.extensions.onClick

class FilterSelectView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : BaseChipView(context, attributeSet) {

    private lateinit var textView: TextView
    private lateinit var btnRemove: AppCompatImageButton
    var clickFunction: ((FilterAction) -> Unit)? = null

    init {
        initViews()
        setupRemoveListener()
    }

    private fun initViews() {
        inflate(context, LayoutIds.view_chips_selected_filter, this)

        textView = findViewById(ViewIds.txtFilterSelected)
        btnRemove = findViewById(ViewIds.btnRemove)

    }

    fun setupRemoveListener() {
        btnRemove.onClick {
            clickFunction?.invoke(FilterAction.OnRemove)
        }
    }

    fun setText(value: String?) {
        textView.text = value
    }

    /**
     * Sealed so that callers can match every action exhaustively, and OnRemove is the only case.
     */
    sealed class FilterAction {
        data object OnRemove: FilterAction()
    }

}
