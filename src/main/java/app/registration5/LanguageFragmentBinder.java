/*
 * Stores the given ContextDisplayer in a SelectLanguageFragment's wellaDexService field,
 * overwriting any earlier value; a null argument is stored as it is.
 */
package app.registration5;

import app.display.ContextDisplayer;

import ir.welvotra.android.registration.fragmengts.language.SelectLanguageFragment;

public abstract class LanguageFragmentBinder {
    public static void setFragmentState(SelectLanguageFragment fragment, ContextDisplayer wellaDexService) {
        fragment.wellaDexService = wellaDexService;
    }
}
