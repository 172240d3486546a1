/*
 * A chip that shows one selected filter's text next to a remove button. Init inflates the layout
 * and binds both views before wiring the button, so setText and taps work right after
 * construction. A tap on remove sends FilterAction.RemoveAction to clickFunction, and does nothing
 * while clickFunction is null.
 */
package ir.welvotra.android.apdashboard.presentation.transactions.filter.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.dorlerio.aspardproject.app.R
import app.ui.extensions.setClickAction
import ui.BaseChipView

class FilterSelectView(
    context: Context, attributeSet: AttributeSet?
) :
    BaseChipView(context, attributeSet) {

    private lateinit var btnRemove: AppCompatImageButton
    private lateinit var textView: TextView

    var clickFunction: ((FilterAction) -> Unit)? = null

    init {
        bindViews()
        setupRemoveClick()
    }

    private fun bindViews() {
        inflate(context, R.layout.view_chips_selected_filter, this)

        textView = findViewById(R.id.txtFilterSelected)
        btnRemove = findViewById(R.id.btnRemove)
    }

    private fun setupRemoveClick() {
        btnRemove.setClickAction {
            clickFunction?.invoke(FilterAction.RemoveAction)
        }
    }

    fun setText(text: String?) {
        textView.text = text
    }

    /**
     * The class is sealed, so a handler of clickFunction can match it exhaustively, and
     * RemoveAction is its only case.
     */
    sealed class FilterAction {
        object RemoveAction : FilterAction()
    }
}
