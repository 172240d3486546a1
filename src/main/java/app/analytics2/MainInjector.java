/*
 * Contract for filling a MainActivity's dependencies after it is created.
 */
package app.analytics2;

import com.cyvirel.app.activities.main.MainActivity;

public interface MainInjector {
    void injectMain(MainActivity mainActivity);
}
