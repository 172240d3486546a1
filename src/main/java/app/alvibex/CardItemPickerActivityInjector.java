/*
 * Declares one inject method that takes a CardItemPickerActivity.
 */
package app.alvibex;

import com.cyvirel.app.mvp.card.CardItemPickerActivity;

public interface CardItemPickerActivityInjector {

    void inject(CardItemPickerActivity activity);
}
