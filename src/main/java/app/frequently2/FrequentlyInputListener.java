/*
 * Lets callers mark each FrequentlyInputType as selected or not, and read that selection back.
 */
package app.frequently2;

import ir.welvotra.android.frequently.FrequentlyInputType;

public interface FrequentlyInputListener {

    void setInputSelected(FrequentlyInputType inputType, boolean selected);

    boolean isInputSelected(FrequentlyInputType inputType);
}
