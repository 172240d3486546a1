package app.obneto;

import android.app.Activity;
import android.content.Intent;

/**
 * Contract for the obneto screen: set up once from the launching intent, then refreshed on
 * each user action.
 */
public interface ObnetoPresenter {
    void initialize(Intent intent, Activity activity);

    boolean isOpenedFromMain();

    boolean isReady();

    void refresh();
}
