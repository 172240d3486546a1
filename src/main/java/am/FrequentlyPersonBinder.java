package am;

import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.base.LanguageExtensionsKt;
import com.cyvirel.app.App;
import app.logging.AppLogger;
import dj.DateFormatter;
import inputdata.FrequentlyInputHelper;
import ir.welvotra.android.frequently.FrequentlyInputType;
import ir.welvotra.android.frequently.entity.FrequentlyPerson;
import w5.TextChangeWatcher;

/**
 * Offers the user's saved persons as the suggestions of a national id field: picking one fills the
 * national id and, when asked, the birth date view with the person's birth date, and tells the
 * callback of the person and the date; emptying the birth date view tells it the date is cleared.
 */
public final class FrequentlyPersonBinder {

    /** What the page hears of the suggestions (a page that keeps no date of its own hears only the person). */
    public interface Callback {
        void onPersonSelected(FrequentlyPerson person);

        default void onDateSelected(Date date) {
        }

        default void onDateCleared() {
        }
    }

    private FrequentlyPersonBinder() {
    }

    /** The user's saved persons (the frequently-input store's active persons); none when that store is off. */
    public static List<FrequentlyPerson> savedPersons() {
        List<FrequentlyPerson> persons = new ArrayList<>();
        try {
            if (FrequentlyInputHelper.isEnabled(FrequentlyInputType.PERSON)) {
                for (Object input : FrequentlyInputHelper.getInputs(FrequentlyInputType.PERSON)) {
                    if (input instanceof FrequentlyPerson) persons.add((FrequentlyPerson) input);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return persons;
    }

    public static void bind(List<FrequentlyPerson> persons, boolean fillBirthDate, AutoCompleteTextView nationalIdField,
                            TextView birthDateView, Callback callback) {
        final List<FrequentlyPerson> saved = persons == null ? new ArrayList<>() : persons;
        List<String> codes = new ArrayList<>();
        for (FrequentlyPerson person : saved) {
            if (person.getNationalCode() != null && !codes.contains(person.getNationalCode())) {
                codes.add(person.getNationalCode());
            }
        }
        nationalIdField.setAdapter(new ArrayAdapter<>(nationalIdField.getContext(),
                android.R.layout.simple_dropdown_item_1line, codes));
        nationalIdField.setOnItemClickListener((parent, view, position, id) -> {
            String code = (String) parent.getItemAtPosition(position);
            for (FrequentlyPerson person : saved) {
                if (code.equals(person.getNationalCode())) {
                    if (fillBirthDate && birthDateView != null && person.getBirthDate() > 0) {
                        Date birthDate = new Date(person.getBirthDate());
                        birthDateView.setText(DateFormatter.formatDate(birthDate,
                                LanguageExtensionsKt.isPersian(App.getLanguageManager())));
                        callback.onDateSelected(birthDate);
                    }
                    callback.onPersonSelected(person);
                    return;
                }
            }
        });
        if (birthDateView != null) {
            birthDateView.addTextChangedListener(new TextChangeWatcher() {
                @Override
                public void onChanged() {
                    if (birthDateView.getText().length() == 0) callback.onDateCleared();
                }
            });
        }
    }
}
