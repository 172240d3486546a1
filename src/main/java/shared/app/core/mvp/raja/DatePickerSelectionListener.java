package shared.app.core.mvp.raja;

import androidx.fragment.app.DialogFragment;

import com.cyvirel.app.App;
import com.cyvirel.app.mvp.raja.RajaEnterInfoFragment;

import java.util.Calendar;
import java.util.Date;

import app.base.LanguageExtensionsKt;
import app.ui.yearpicker.DateFilter;
import dj.DateFormatter;

/** A birth date picked: the field shows it (in the app's calendar) and the page takes it (its tariff follows the age). */
public class DatePickerSelectionListener implements DateFilter {
    private final RajaEnterInfoFragment fragment;
    private final Calendar calendar;

    public DatePickerSelectionListener(RajaEnterInfoFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DialogFragment dialog, long selectedDateInMillis) {
        calendar.setTimeInMillis(selectedDateInMillis);
        Date date = calendar.getTime();
        fragment.birthDateInput.setText(DateFormatter.format(date, LanguageExtensionsKt.isPersian(App.getLanguageManager())));
        fragment.onPersonPicked(date);
    }
}
