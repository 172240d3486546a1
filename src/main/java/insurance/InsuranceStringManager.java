package insurance;

import android.content.Context;

import com.cyvirel.app.models.insurance.InsuranceString;

import java.util.List;

/**
 * The insurance strings the insurance list shows and the one chosen. A new list clears the choice;
 * every change is told to the list adapter.
 */
public class InsuranceStringManager {
    public final Context context;
    public final List<InsuranceString> strings;
    public int selectedPosition = -1;
    /** Told of every change of the list or the selection (the list adapter). */
    public Runnable changeListener;

    public InsuranceStringManager(Context context, List<InsuranceString> strings) {
        this.context = context;
        this.strings = strings;
    }

    public void setStrings(List<InsuranceString> newStrings) {
        strings.clear();
        if (newStrings != null) {
            strings.addAll(newStrings);
        }
        selectedPosition = -1;
        changed();
    }

    public List<InsuranceString> getStrings() {
        return strings;
    }

    public void select(int position) {
        if (position < 0 || position >= strings.size()) {
            return;
        }
        selectedPosition = position;
        changed();
    }

    public boolean isSelected(int position) {
        return position == selectedPosition;
    }

    /** The chosen string; throws when none is chosen (the page logs it and stays). */
    public InsuranceString getSelectedString() {
        return strings.get(selectedPosition);
    }

    private void changed() {
        if (changeListener != null) {
            changeListener.run();
        }
    }
}
