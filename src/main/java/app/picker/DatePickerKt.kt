/*
 * Shows a three-column year, month and day picker in Compose and reports each newly chosen date
 * through onDateChange. One remembered CalendarHelper is shared by every computation, so each
 * block sets its millis or date fields before reading from it. Year, month and day live in three
 * state values. The year and month decide the day range, a first effect pulls the day into that
 * range, and a second effect rebuilds a Date from all three and reports it.
 */
package app.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.util.CalendarHelper
import app.util.MonthNames
import java.util.Calendar
import java.util.Date

/** Compose date picker: year / month / day columns. */
@Composable
internal fun DatePicker(
    selectedDate: Date,
    minDate: Date?,
    maxDate: Date?,
    showMonthNames: Boolean,
    persian: Boolean,
    contentFont: FontFamily?,
    rtl: Boolean,
    onDateChange: (Date) -> Unit,
    modifier: Modifier = Modifier,
) {
    val calendar = remember { CalendarHelper(persian) }

    // The state values are seeded from selectedDate only on first composition. Each line resets
    // millis so it reads the same instant whatever the helper held before.
    var first  by remember { mutableStateOf(calendar.also { it.millis = selectedDate.time }.getYear()) }
    var second by remember { mutableStateOf(calendar.also { it.millis = selectedDate.time }.getMonth()) }
    var third  by remember { mutableStateOf(calendar.also { it.millis = selectedDate.time }.getDayOfMonth()) }

    // The year range defaults to ten years either side of the selected year, so year Y gives
    // Y-10..Y+10. minDate and maxDate each replace only their own bound.
    val (minYear, maxYear) = remember(minDate, maxDate, selectedDate) {
        calendar.millis = selectedDate.time
        val now = calendar.getYear()
        var lo = now - 10; var hi = now + 10
        minDate?.let { calendar.millis = it.time; lo = calendar.getYear() }
        maxDate?.let { calendar.millis = it.time; hi = calendar.getYear() }
        lo to hi
    }

    // Setting the helper to day 1 of the chosen year and month before reading the day bounds ties
    // the range to that month. It is recomputed whenever year or month changes.
    val (minDay, maxDay) = remember(first, second) {
        calendar.setDateTime(first, second, 1, 0, 0, 0)
        calendar.getMinimum(Calendar.DAY_OF_MONTH) to calendar.getMaximum(Calendar.DAY_OF_MONTH)
    }

    // Keep the selected day inside the current month's day range
    LaunchedEffect(minDay, maxDay) {
        if (third < minDay) third = minDay
        else if (third > maxDay) third = maxDay
    }

    LaunchedEffect(first, second, third) {
        // The day is clamped again because this effect can run before the clamping effect above
        // has updated third. For example, third 31 with maxDay 30 reports day 30.
        val safeDay = third.coerceIn(minDay, maxDay)
        calendar.setDateTime(first, second, safeDay, 0, 0, 0)
        onDateChange(Date(calendar.millis))
    }

    val monthDisplayValues: Array<String?>? = remember(showMonthNames, persian) {
        // A null result makes the month label fall back to idx + 1.
        if (showMonthNames) (if (persian) MonthNames.persianMonths else MonthNames.gregorianMonths) else null
    }

    val textStyle = remember(contentFont) { TextStyle(fontFamily = contentFont) }
    
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // indexOf returns -1 when first is outside minYear..maxYear, and the coercion turns that
        // into the first year.
        val yearValues = remember(minYear, maxYear) { (minYear..maxYear).toList() }
        NumberPicker(
            items = yearValues,
            initialIndex = yearValues.indexOf(first).coerceAtLeast(0),
            modifier = Modifier.weight(1f),
            textStyle = textStyle,
            dark = rtl,
            onValueChange = { first = it },
            label = { it.toString() },
        )

        val monthIndices = (0..11).toList()
        NumberPicker(
            items = monthIndices,
            initialIndex = (second).coerceIn(0, 11),
            modifier = Modifier.weight(1f),
            textStyle = textStyle,
            dark = rtl,
            onValueChange = { second = it },
            label = { idx -> monthDisplayValues?.get(idx) ?: "${idx + 1}" },
        )

        val dayNumbers = remember(minDay, maxDay) { (minDay..maxDay).toList() }
        NumberPicker(
            items = dayNumbers,
            initialIndex = (third - minDay).coerceIn(0, dayNumbers.size - 1),
            modifier = Modifier.weight(1f),
            textStyle = textStyle,
            dark = rtl,
            onValueChange = { third = it },
            label = { it.toString() },
        )
    }
}
