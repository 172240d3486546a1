package com.cyvirel.app.calendar;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.calendar.CalendarActivityListener;
import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.resources11.BaseToolbarActivity;

/**
 * Hilt base of the date picker screen: once its context is available the activity's component
 * binds CalendarActivity's members (CalendarActivityListener), once.
 */
public abstract class BaseCalendarActivity extends BaseToolbarActivity {

    public boolean calendarInjected = false;

    public BaseCalendarActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                onComponentReady();
            }
        });
    }

    @Override
    public void onComponentReady() {
        if (calendarInjected) return;
        calendarInjected = true;
        ((CalendarActivityListener) ((ObjectSupplier) Identity.passThrough(this)).provideValue())
                .bindActivity((CalendarActivity) Identity.passThrough(this));
    }
}
