package com.dorlerio.aspardproject.views;

import android.content.Context;
import android.util.AttributeSet;

import app.barcode.NumberNormalizer;

/**
 * Autocomplete field whose key listener comes from NumberNormalizer, set after the base
 * setup.
 */
public class APCardAutoCompleteTextView extends APAutoCompleteTextView {

    public APCardAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCardKeyListener();
    }

    public final void applyCardKeyListener() {
        setKeyListener(NumberNormalizer.getKeyListener());
    }
}
