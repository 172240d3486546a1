package com.cyvirel.app.fragments.campaign;

import androidx.fragment.app.DialogFragment;

import com.cyvirel.app.App;

import java.util.Calendar;
import java.util.Date;

import app.base.LanguageExtensionsKt;
import app.ui.yearpicker.DateFilter;
import dj.DateFormatter;

/** The day confirmed in the date picker becomes the birth date, shown in the user's calendar. */
public class BirthDatePickListener implements DateFilter {
    private final CampaignSignUpFragment fragment;
    private final Calendar calendar;

    public BirthDatePickListener(CampaignSignUpFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DialogFragment dialog, long selectedDateInMillis) {
        calendar.setTimeInMillis(selectedDateInMillis);
        Date date = calendar.getTime();
        fragment.selectedBirthDate = date;
        fragment.edtBirthDate.setText(DateFormatter.format(date, LanguageExtensionsKt.isPersian(App.getLanguageManager())));
        fragment.edtBirthDate.getInnerInput().setError(null);
    }
}
