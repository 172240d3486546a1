package com.cyvirel.app.adapters.common;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The phone numbers of the contact picked in the phone contact picker, one row a number.
 */
public class PhoneNumberAdapter extends ArrayAdapter<String> {

    public PhoneNumberAdapter(Context context, List<String> numbers) {
        super(context, android.R.layout.simple_list_item_1, numbers);
    }
}
