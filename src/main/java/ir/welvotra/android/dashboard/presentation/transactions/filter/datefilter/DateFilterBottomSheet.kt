/*
 * Shows a Compose bottom sheet where the user picks a from/to date range for filtering
 * transactions, driven by DateFilterViewModel. Starting dates come from the arguments bundle
 * written by newInstance. They seed both the local range fields and the view model's Initialize
 * event. The fragment then collects view model effects that open a Persian-calendar date picker,
 * show a toast, report changed dates to the listener, or dismiss the sheet. A picked date comes
 * back through onDateSelected, which rejects future dates and inverted ranges before moving the
 * date to the start or end of its day and sending it to the view model.
 */
package ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ibm.icu.util.Calendar
import com.ibm.icu.util.ULocale
import com.persiandate.timedate.DateFormat
import dagger.hilt.android.AndroidEntryPoint
import ir.welvotra.android.core.ui.widgets.APDatePickerBottomSheet
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.base.LanguageManager
import app.resources5.StringResources
import ui.theme.ApTheme
import ui.theme.ThemeController

@AndroidEntryPoint
internal class DateFilterBottomSheet : DateFilterFragmentBase() {
    private val viewModel: DateFilterViewModel by viewModels()

    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var themeManager: ThemeController

    /**
     * Last known date range, used to validate newly picked dates
     */
    private var fromDateInMillis: Long? = null
    private var toDateInMillis: Long? = null

    /**
     * Set by the caller. It gets both dates on every NotifyDateChanged effect; while null, changes
     * are only tracked in the local fields.
     */
    var listener: DateSelectionListener? = null

    private fun showDatePicker(tag: String, selectedDateInLong: Long?) {
        // In ICU Calendar, fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, counted here in the
        // Persian calendar.
        val calendar = Calendar.getInstance(ULocale("@calendar=persian"))
        // Earliest selectable date is four years before today
        calendar.timeInMillis = System.currentTimeMillis()
        // set(year, month, day) leaves the time of day as it was, so minDate is the current clock
        // time on the same Persian month and day four years back.
        calendar.set(calendar.get(1) - 4, calendar.get(2), calendar.get(5))
        val minDate = calendar.time

        calendar.timeInMillis = System.currentTimeMillis()
        // Writing back the current year, month and day changes nothing, so maxDate is the present
        // instant.
        calendar.set(calendar.get(1), calendar.get(2), calendar.get(5))
        val maxDate = calendar.time
        // The selected value is clamped into [minDate, maxDate]. For example, a stored date five
        // years old opens at minDate, and a null date opens at now.
        val initialDate = java.util.Date((selectedDateInLong ?: System.currentTimeMillis()).coerceIn(minDate.time, maxDate.time))
        
        calendar.timeInMillis = selectedDateInLong ?: System.currentTimeMillis()

        // The picker format follows layout direction: LTR gets Gregorian in English, otherwise
        // Persian in Farsi. The tag is both the label and the fragment tag, and it comes back as
        // tagName to onDateSelected.
        APDatePickerBottomSheet.APDatePickerBottomSheetBuilder()
            .withFormatter(if (languageManager.isLtr) DateFormat.GREGORIAN else DateFormat.PERSIAN)
            .withLanguage(if (languageManager.isLtr) "en" else "fa")
            .withInitialDate(initialDate)
            .withMinDate(minDate)
            .withMaxDate(maxDate)
            .withLabel(tag)
            .withSelectable(true)
            .withListener { picker, time, tagName ->
                onDateSelected(picker, time, tagName)
            }
            .build()
            .show(childFragmentManager, tag)
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Allowing state loss avoids an exception if the sheet is dismissed after its state was saved;
     * this runs on the NoEffect effect.
     */
    private fun dismissSheet() {
        dismissAllowingStateLoss()
    }

    /**
     * The checks run in order, and the first that fails shows a toast and returns while leaving
     * the picker open. The range checks read fromDateInMillis and toDateInMillis, which change
     * only when a NotifyDateChanged effect arrives, not here.
     */
    fun onDateSelected(self: APDatePickerBottomSheet, timeInMilliSecond: Long, tagName: String) {
        val calendar = Calendar.getInstance(ULocale("@calendar=persian"))
        
        // Validate against current date
        val currentTimeInMillis = System.currentTimeMillis()
        // A negative result means the picked instant is later than now.
        if (java.util.Date(currentTimeInMillis).compareTo(java.util.Date(timeInMilliSecond)) < 0) {
            Toast.makeText(
                requireContext(), 
                getString(StringResources.ap_transaction_list_filter_error_after_today), 
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        
        // Validate date range
        val currentFromDate = fromDateInMillis
        val currentToDate = toDateInMillis
        
        // Check if trying to set FROM date after TO date
        if (tagName == "tagFromDate" && currentToDate != null) {
            val selectedDate = java.util.Date(timeInMilliSecond)
            val toDateObj = java.util.Date(currentToDate)
            // Only a strictly later from-date is rejected, so a from-date equal to the to-date is
            // accepted.
            if (selectedDate.compareTo(toDateObj) > 0) {
                Toast.makeText(
                    requireContext(), 
                    getString(StringResources.ap_transaction_list_filter_error_end_date), 
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        }
        
        // Check if trying to set TO date before FROM date
        if (tagName == "tagToDate" && currentFromDate != null) {
            val selectedDate = java.util.Date(timeInMilliSecond)
            val fromDateObj = java.util.Date(currentFromDate)
            // Only a strictly earlier to-date is rejected, so equal dates pass.
            if (selectedDate.compareTo(fromDateObj) < 0) {
                Toast.makeText(
                    requireContext(), 
                    getString(StringResources.ap_transaction_list_filter_error_start_date), 
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        }
        
        calendar.timeInMillis = timeInMilliSecond

        when (tagName) {
            "tagFromDate" -> {
                // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so a day picked
                // at 10:30 becomes 00:00:00.000 of the same day.
                calendar.set(11, 0)
                calendar.set(12, 0)
                calendar.set(13, 0)
                calendar.set(14, 0)
                val time = calendar.timeInMillis
                viewModel.onEvent(DateFilterEvent.FromDateSelected(time))
            }

            else -> {
                // A to-date is moved to 23:59:59.999, so a day picked at
                // 10:30 ends at 23:59:59.999. Any tag other than "tagFromDate" lands here.
                calendar.set(11, 23)
                calendar.set(12, 59)
                calendar.set(13, 59)
                calendar.set(14, 999)
                val time = calendar.timeInMillis
                viewModel.onEvent(DateFilterEvent.ToDateSelected(time))
            }
        }
        // Only the picker closes here; the filter sheet stays open until the view model emits
        // NoEffect.
        self.dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // merely when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ApTheme(
                    darkTheme = themeManager.getThemeId(),
                    language = languageManager.currentLanguage
                ) {
                    DateFilterBottomSheetContent(
                        viewModel = viewModel
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Get dates from arguments if passed
        arguments?.let { bundle ->
            // Extract the date values from the bundle
            val retrievedFromDate = if (bundle.containsKey("tagFromDate")) bundle.getLong("tagFromDate") else null
            val retrievedToDate = if (bundle.containsKey("tagToDate")) bundle.getLong("tagToDate") else null
            
            // Initialize local tracking state
            fromDateInMillis = retrievedFromDate
            toDateInMillis = retrievedToDate
            
            // Initialize the VM with the current values
            val title = getString(StringResources.ap_transaction_list_filter_date)
            // Initialize is sent only when arguments exist; newInstance always sets a bundle, even
            // an empty one.
            viewModel.onEvent(DateFilterEvent.Initialize(
                title = title,
                fromDate = retrievedFromDate,
                toDate = retrievedToDate
            ))
        }

        // Collection runs in the fragment's lifecycleScope, so it stops when the fragment is
        // destroyed.
        lifecycleScope.launch {
            viewModel.events.collect { effect ->
                when (effect) {
                    is DateFilterEffect.ShowDatePicker -> {
                        showDatePicker(effect.tag, effect.selectedDate)
                    }
                    is DateFilterEffect.ShowError -> {
                        showToast(effect.message)
                    }
                    is DateFilterEffect.NotifyDateChanged -> {
                        // Update local date tracking
                        fromDateInMillis = effect.fromDate
                        toDateInMillis = effect.toDate
                        
                        // Notify listener of date changes
                        listener?.let {
                            // Both callbacks fire on every effect, even if only one end of the
                            // range changed.
                            it.onFromDateChanged(effect.fromDate)
                            it.onToDateChanged(effect.toDate)
                        }
                    }

                    DateFilterEffect.NoEffect -> dismissSheet()
                }
            }
        }
    }

    companion object {
        /**
         * Null dates are left out of the bundle, so onViewCreated reads them back as null; the
         * keys match the picker tags.
         */
        fun newInstance(fromDate: Long?, toDate: Long?): DateFilterBottomSheet {
            return DateFilterBottomSheet().apply {
                arguments = Bundle().apply {
                    fromDate?.let { putLong("tagFromDate", it) }
                    toDate?.let { putLong("tagToDate", it) }
                }
            }
        }
    }

    /**
     * Both methods receive dates in milliseconds exactly as carried by NotifyDateChanged, and
     * either may be null.
     */
    interface DateSelectionListener {
        fun onFromDateChanged(date: Long?)
        fun onToDateChanged(date: Long?)
    }
}
