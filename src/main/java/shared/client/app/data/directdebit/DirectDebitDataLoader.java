package shared.client.app.data.directdebit;

import com.cyvirel.app.App;
import ir.welvotra.android.frequently.entity.FrequentlyPerson;

import java.util.ArrayList;
import java.util.List;

import app.frequently.FrequentlyPersonDao;

/** Reads the persons the user saved (not removed), whose national codes the national code page offers. */
public final class DirectDebitDataLoader {

    public interface Callback {
        void onLoaded(List<FrequentlyPerson> persons);
    }

    public void load(Callback callback) {
        List<FrequentlyPerson> persons = new ArrayList<>();
        List<?> active = new FrequentlyPersonDao(App.getComponent().getDatabaseHelper()).getAllActive();
        if (active != null) {
            for (Object person : active) {
                persons.add((FrequentlyPerson) person);
            }
        }
        callback.onLoaded(persons);
    }
}
