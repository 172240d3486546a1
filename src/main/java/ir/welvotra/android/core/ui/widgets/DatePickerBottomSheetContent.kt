/*
 * Shows a bottom-sheet body with a date picker above a full-width confirm button, wrapped in the
 * app theme. The chosen date is held in local Compose state, starting from initialDate or the
 * current time, and the picker's onDateChange updates it. Confirming reports that date's epoch
 * milliseconds with the caller's name, then calls onDismiss.
 */
package ir.welvotra.android.core.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import app.base.LanguageManager
import app.base.localizedString
import app.picker.DatePicker
import app.ui.compose.ApButton
import com.dorlerio.aspardproject.app.R
import app.resources14.StringResources
import ir.welvotra.android.core.ui.theme.ButtonStyleHeight
import ir.welvotra.android.core.ui.theme.ButtonStyleType
import java.util.Date
import ui.theme.ApTheme
import ui.theme.ThemeController
import ui.theme.buttonStyle

/**
 * The selectable flag is passed to the picker as showMonthNames, and name is returned unchanged
 * through onConfirm.
 */
@Composable
fun DatePickerBottomSheetContent(
    initialDate: Date? = null,
    minDate: Date? = null,
    maxDate: Date? = null,
    selectable: Boolean = true,
    languageCode: String = "",
    name: String = "",
    languageManager: LanguageManager,
    themeManager: ThemeController,
    onConfirm: (Long, String) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context is read here so the remembered font block below can check whether the font
    // resource loads.
    val context = LocalContext.current
    // Currently selected date, kept in local state while the sheet is shown
    var date by remember { mutableStateOf(initialDate ?: Date()) }

    // isPersian: use languageCode if provided, else fall back to languageManager.isRtl
    val isPersian = remember(languageCode) {
        // For example, "fa" gives true and "en" gives false even under an RTL manager, while an
        // empty code falls back to isRtl.
        if (languageCode.isNotEmpty()) languageCode == "fa" else languageManager.isRtl
    }

    // Build the font family only if the font resource can be loaded
    val font = remember(isPersian) {
        val fontRes = if (isPersian) R.font.yekanbold else R.font.montserratbold
        // When getFont returns null, the picker receives contentFont = null instead of a
        // FontFamily.
        if (ResourcesCompat.getFont(context, fontRes) != null) FontFamily(Font(fontRes)) else null
    }

    ApTheme(themeManager.getThemeId(), languageManager.currentLanguage) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The picker's rtl always comes from languageManager, not languageCode, so persian and
            // rtl can differ, as with "fa" under a non-RTL manager.
            DatePicker(
                selectedDate = date,
                minDate = minDate,
                maxDate = maxDate,
                showMonthNames = selectable,
                persian = isPersian,
                contentFont = font,
                rtl = languageManager.isRtl,
                onDateChange = { newDate -> date = newDate },
                modifier = Modifier.fillMaxWidth(),
            )

            // onConfirm runs before onDismiss, so the caller gets the value before the sheet is
            // told to close.
            ApButton(
                onClick = {
                    onConfirm(date.time, name)
                    onDismiss()
                },
                text = localizedString(StringResources.ap_general_confirm),
                buttonStyle = MaterialTheme.buttonStyle(
                    ButtonStyleHeight.MEDIUM,
                    ButtonStyleType.STICKY
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 20.dp),
            )
        }
    }
}
