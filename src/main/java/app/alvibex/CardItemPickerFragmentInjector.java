/*
 * CardItemPickerHiltFragment casts its component to this type and passes itself as an
 * AlviBexDialog.
 */
package app.alvibex;

import com.cyvirel.app.mvp.card.AlviBexDialog;

public interface CardItemPickerFragmentInjector {

    void inject(AlviBexDialog pickerDialog);
}
