package shared.app.android.common.data;

import android.os.Bundle;

/** A screen's data that outlives the screen's recreation: kept in and read back from its saved state. */
public interface StateRepository {
    void onSaveInstanceState(Bundle outState);

    void restoreState(Bundle savedState);
}
