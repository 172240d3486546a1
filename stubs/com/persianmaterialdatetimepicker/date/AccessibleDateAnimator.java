// Stand-in for the Persian material date picker library's view animator
// (com.persianmaterialdatetimepicker.date.AccessibleDateAnimator), which no registry here serves.
// The picker layouts hold it; it switches between the month view and the year list.
package com.persianmaterialdatetimepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

public class AccessibleDateAnimator extends ViewAnimator {

    public AccessibleDateAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
