package shared.client.app.ui.frequent;

import ir.welvotra.android.frequently.entity.FrequentlyPerson;

/** A page that offers the user's saved persons: one was picked, or the pick was cleared. */
public interface FrequentlyPersonListener {
    void onPersonSelected(FrequentlyPerson person);

    void onClearSelection();
}
