package com.dorlerio.aspardproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;

/**
 * The phone numbers of the picked contact, one check box a number.
 */
@SuppressWarnings("rawtypes")
public class PhoneNumberAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList numbers;

    public PhoneNumberAdapter(Context context, ArrayList numbers) {
        this.context = context;
        this.numbers = numbers;
    }

    @Override
    public int getCount() {
        return numbers.size();
    }

    @Override
    public Object getItem(int position) {
        return numbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_contact_number, parent, false);
        ((CheckBox) row.findViewById(R.id.checkbox_number_item)).setText(String.valueOf(numbers.get(position)));
        return row;
    }
}
