/*
 * Shows a date picker in a titleless dialog and reports the chosen date. Callers set the date
 * fields, format, language, calendarType and listener before the view is created, because
 * onCreateView copies them into the DatePickerView once and then calls updatePickers. Confirm
 * passes the picker's selected time in milliseconds to the listener and closes the dialog; cancel
 * only closes it.
 */
package app.ui.datepicker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.persiandate.timedate.DateFormat;
import com.cyvirel.pdatepicker.DatePickerView;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.ThemeStyles;
import ui.click.DebouncedClickListener;
import app.base.LanguageExtensionsKt;
import app.base.LanguageManager;
import app.ui.yearpicker.DateFilter;

import java.util.Date;

public class DatePickerDialogFragment extends BaseDialogFragment {

    public Date selectedDate;

    public Date beginDate;

    public Date endDate;

    public DatePickerView datePickerView;

    public boolean displayMonthName;

    public DateFilter listener;

    public DateFormat dateFormat;

    /**
     * An empty value means calendarType decides Persian mode; any other value turns it on only
     * when it equals "fa".
     */
    public String language = "";

    public LanguageManager calendarType;

    /**
     * Static accessor that the confirm handler uses to reach the picker from inside its anonymous
     * class.
     */
    public static DatePickerView getDatePickerView(DatePickerDialogFragment l) {
        return l.datePickerView;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, ThemeStyles.DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dialog_date_picker, container, false);
        datePickerView = view.findViewById(ResourceIds.picker_persian_date);
        datePickerView.setDateFormat(dateFormat);
        datePickerView.setSelectedDate(selectedDate);
        datePickerView.setBeginDate(beginDate);
        datePickerView.setEndDate(endDate);
        datePickerView.setDisplayMonthName(displayMonthName);
        // Example: "fa" gives Persian mode, "en" gives non-Persian, and "" defers to
        // LanguageExtensionsKt.isPersian(calendarType).
        if (!language.isEmpty())
            datePickerView.setPersian(language.equals("fa"));
        else
            datePickerView.setPersian(LanguageExtensionsKt.isPersian(calendarType));
        // Called last, after every setting has been applied to the picker.
        datePickerView.updatePickers();

        Button btnConfirm = view.findViewById(ResourceIds.btn_confirm);
        btnConfirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // With a null listener the dialog still dismisses; the date is just not reported.
                if (listener != null) {
                    listener.onDateSet(DatePickerDialogFragment.this, getDatePickerView(DatePickerDialogFragment.this).getSelectedDateInMillis());
                }
                DatePickerDialogFragment.this.dismiss();
            }
        });

        Button btnCancel = view.findViewById(ResourceIds.btn_cancel);
        btnCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                DatePickerDialogFragment.this.dismiss();
            }
        });

        return view;

    }

}
