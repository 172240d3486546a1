/*
 * Contract for filling a SubMenuActivity's dependencies after it is created.
 */
package app.analytics2;

import com.cyvirel.app.activities.main.SubMenuActivity;

public interface SubMenuInjector {
    void injectSubMenu(SubMenuActivity subMenuActivity);
}
