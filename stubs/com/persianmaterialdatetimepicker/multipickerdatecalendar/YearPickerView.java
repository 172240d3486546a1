// Stand-in for the Persian material date picker library's year list
// (com.persianmaterialdatetimepicker.multipickerdatecalendar), which no registry here serves.
// It lists the controller's years; a tap sets the controller's year and turns the picker's
// animator back to the month view.
package com.persianmaterialdatetimepicker.multipickerdatecalendar;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

import util.PersianDigitsKt;

public class YearPickerView extends ListView implements AdapterView.OnItemClickListener {

    private final PickerController controller;
    private final List<Integer> years = new ArrayList<>();

    public YearPickerView(Context context, PickerController controller, boolean persian) {
        super(context);
        this.controller = controller;
        List<String> labels = new ArrayList<>();
        for (int year = controller.getMinYear(); year <= controller.getMaxYear(); year++) {
            years.add(year);
            labels.add(persian ? PersianDigitsKt.toPersianDigits(String.valueOf(year)) : String.valueOf(year));
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        controller.performHapticFeedback();
        controller.setSelectedYear(years.get(position));
        if (getParent() instanceof ViewAnimator) {
            ((ViewAnimator) getParent()).setDisplayedChild(0);
        }
    }
}
