/*
 * The same clear-icon autocomplete field, whose key listener is replaced by NumberNormalizer's
 * after the parent constructor has finished its setup.
 */
package ir.welvotra.android.core.ui.legacy.widgets;

import android.content.Context;
import android.util.AttributeSet;

import app.barcode.NumberNormalizer;

public class APCardAutoCompleteTextView extends APAutoCompleteTextView {
    public APCardAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initKeyListener();
    }

    public final void initKeyListener() {
        setKeyListener(NumberNormalizer.getKeyListener());
    }
}
