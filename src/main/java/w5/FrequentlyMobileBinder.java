package w5;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

import app.logging.AppLogger;
import inputdata.FrequentlyInputHelper;
import ir.welvotra.android.frequently.entity.FrequentlyMobile;
import ir.welvotra.android.frequently.FrequentlyInputType;

/**
 * Offers the user's saved mobile numbers (the frequently-input store's active mobiles) as the
 * suggestions of a number field: a picked number fills the field and is handed to the listener;
 * emptying the field tells the listener the pick is cleared.
 */
public final class FrequentlyMobileBinder {
    private FrequentlyMobileBinder() {
    }

    public static void bind(AutoCompleteTextView field, View nextButton, FrequentlyItemListener listener) {
        List<FrequentlyMobile> mobiles = new ArrayList<>();
        try {
            if (FrequentlyInputHelper.isEnabled(FrequentlyInputType.MOBILE)) {
                for (Object input : FrequentlyInputHelper.getInputs(FrequentlyInputType.MOBILE)) {
                    if (input instanceof FrequentlyMobile) mobiles.add((FrequentlyMobile) input);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        List<String> numbers = new ArrayList<>();
        for (FrequentlyMobile mobile : mobiles) {
            numbers.add(mobile.getMobileNo());
        }
        field.setAdapter(new ArrayAdapter<>(field.getContext(), android.R.layout.simple_dropdown_item_1line, numbers));
        field.setOnItemClickListener((parent, view, position, id) -> {
            String number = (String) parent.getItemAtPosition(position);
            for (FrequentlyMobile mobile : mobiles) {
                if (mobile.getMobileNo().equals(number)) {
                    listener.onItemSelected(mobile);
                    if (nextButton != null) nextButton.requestFocus();
                    return;
                }
            }
        });
        field.addTextChangedListener(new TextChangeWatcher() {
            @Override
            public void onChanged() {
                if (field.getText().length() == 0) listener.onItemCleared();
            }
        });
    }
}
