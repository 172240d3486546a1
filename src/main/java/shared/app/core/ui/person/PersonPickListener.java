package shared.app.core.ui.person;

import com.cyvirel.app.PersonModel;

import ir.welvotra.android.frequently.entity.FrequentlyPerson;

import java.util.Date;

/** A passenger form told what was picked for it: a birth date, a saved person or a person found by inquiry. */
public interface PersonPickListener {
    void onPersonPicked(Date date);

    void onFrequentPersonPicked(FrequentlyPerson person);

    void onPersonPicked(PersonModel person);
}
