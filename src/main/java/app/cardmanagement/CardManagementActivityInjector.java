/*
 * Contract for filling a CardManagementActivity's dependencies in one call.
 */
package app.cardmanagement;

import com.cyvirel.app.activities.card.CardManagementActivity;

public interface CardManagementActivityInjector {

    void injectCardManagementActivity(CardManagementActivity cardManagementActivity);
}
