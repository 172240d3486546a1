/*
 * A text view that hides itself whenever its text is null, empty or only whitespace, and shows
 * itself again once real text is set; the check runs on every text change.
 */
package ir.welvotra.android.core.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class InvisibleIfEmptyTextView extends AppCompatTextView {
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        boolean hasText = false;
        if(text != null && !StringsKt.isBlank(text)){
            hasText = true;
        }
        // 0 is VISIBLE and 4 is INVISIBLE, which keeps the view's layout space so its neighbours
        // do not shift.
        this.setVisibility(hasText ? 0 : 4);
    }

    public InvisibleIfEmptyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Bit 2 of the mask means attrs was left out.
    public InvisibleIfEmptyTextView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }
}
