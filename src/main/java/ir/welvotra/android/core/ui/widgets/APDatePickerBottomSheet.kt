/*
 * Shows a date picker as Compose content inside this fragment's dialog, set up through a builder
 * and reporting the chosen date to a listener. The builder copies its collected settings onto a
 * new fragment in build(). onCreateView then passes the date limits, selectable flag, language and
 * label to DatePickerBottomSheetContent, together with the injected language and theme managers. A
 * confirm from that content goes through notifyDateSelected to the listener, and a dismiss closes
 * the fragment. The listener comes from the builder, or from the host context at attach time if
 * that context implements DateSelectionListener.
 */
package ir.welvotra.android.core.ui.widgets

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.base.LanguageManager
import ui.theme.ThemeController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.persiandate.timedate.DateFormat
import java.util.Date
import javax.inject.Inject

class APDatePickerBottomSheet : Hilt_ComponentFragment() {

    var formatter: DateFormat? = null
    var initialDate: Date? = null
    var minDate: Date? = null
    var maxDate: Date? = null
    var selectable: Boolean = false
    private var listener: DateSelectionListener? = null
    private var label: String? = null
    var language: String = ""

    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var themeManager: ThemeController

    /**
     * Defaults to the time of construction and is reset in onCreateView from initialDate.
     */
    var date: Date = Date()

    fun interface DateSelectionListener {
        // value and formattedDate are the timestamp and tag from the content's onConfirm, passed
        // on unchanged.
        fun onDateSelected(datePicker: APDatePickerBottomSheet, value: Long, formattedDate: String)
    }

    fun setDateSelectionListener(listener: DateSelectionListener?) {
        this.listener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after build() has set the builder's listener, so a host that implements the
        // interface replaces it; otherwise the builder's listener stays.
        if (context is DateSelectionListener) {
            this.listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Dragging is turned off only once the dialog is actually shown, through the companion
        // helper.
        dialog.setOnShowListener { disableDragOnShow(it) }
        return dialog
    }

    @Composable
    private fun APDatePickerBottomSheet.renderDatePicker() {
        // A null label becomes an empty name, and the two values from onConfirm go to
        // notifyDateSelected in the same order.
        DatePickerBottomSheetContent(
            initialDate = initialDate,
            minDate = minDate,
            maxDate = maxDate,
            selectable = selectable,
            languageCode = language,
            name = label.orEmpty(),
            languageManager = languageManager,
            themeManager = themeManager,
            onConfirm = { timestamp, tag ->
                notifyDateSelected(timestamp, tag)
            },
            onDismiss = { dismiss() },
            modifier = Modifier.fillMaxWidth()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If no initial date was given, date becomes the current time at the moment the view is
        // created.
        date = initialDate ?: Date()

        return ComposeView(requireContext()).apply {
            // Ties the composition's disposal to the view tree's lifecycle, so the content lives
            // as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                this@APDatePickerBottomSheet.renderDatePicker()
            }
        }
    }

    private fun notifyDateSelected(timestamp: Long, tag: String) {
        // With no listener set, the selection is dropped without any signal.
        listener?.onDateSelected(this, timestamp, tag)
    }


    /**
     * Each with method returns the same builder through apply, so calls chain; settings never set
     * stay null, false or empty.
     */
    class APDatePickerBottomSheetBuilder {

        private var formatter: DateFormat? = null
        private var initialDate: Date? = null
        private var minDate: Date? = null
        private var maxDate: Date? = null
        private var selectable: Boolean = false
        private var listener: DateSelectionListener? = null
        private var label: String? = null
        private var language: String = ""

        fun withInitialDate(value: Date) = apply { this.initialDate = value }

        fun withMinDate(value: Date) = apply { this.minDate = value }

        fun withFormatter(value: DateFormat) = apply { this.formatter = value }

        fun withListener(value: DateSelectionListener) = apply { this.listener = value }

        fun withSelectable(selectable: Boolean) = apply { this.selectable = selectable }

        fun withMaxDate(value: Date) = apply { this.maxDate = value }

        fun withLanguage(lang: String) = apply { this.language = lang }

        fun withLabel(value: String) = apply { this.label = value }

        /**
         * Each call makes a new fragment with the current values; the listener goes through the
         * setter because the field is private.
         */
        fun build(): APDatePickerBottomSheet {
            return APDatePickerBottomSheet().also {
                it.formatter = formatter
                it.initialDate = initialDate
                it.minDate = minDate
                it.maxDate = maxDate
                it.selectable = selectable
                it.setDateSelectionListener(listener)
                it.label = label
                it.language = language
            }
        }
    }

    companion object {

        private fun disableDragOnShow(di: DialogInterface) {
            // The as? cast leaves behavior null for any other dialog type, so in that case nothing
            // changes.
            val dialog = di as? BottomSheetDialog
            val behavior = dialog?.behavior
            behavior?.isDraggable = false
        }
    }
}
