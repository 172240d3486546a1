/*
 * Card-number input that limits key presses to ASCII, Arabic-Indic and Persian digits, and returns
 * the typed text with separators stripped.
 */
package ir.welvotra.android.core.ui.widgets;

import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import pv.StringsKt;

public final class ApMaterialCardEditText extends ApMaterialEditText {
    public ApMaterialCardEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Accepts ASCII, Arabic-Indic and Persian digits.
        getInnerInput().setKeyListener(DigitsKeyListener.getInstance("0123456789٠١٢٣٤٥٦٧٨٩۰۱۲۳۴۵۶۷۸۹"));
    }

    public final String getEnteredCardNoWithoutSplitter() {
        // Removes hyphens first, then spaces, and leaves the digits as typed, so "1234-5678 9012"
        // becomes "123456789012".
        return StringsKt.replace$default(StringsKt.replace$default(getText(), "-", "", false, 4, (Object) null), " ", "", false, 4, (Object) null);
    }
}
