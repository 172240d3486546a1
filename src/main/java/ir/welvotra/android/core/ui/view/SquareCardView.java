/*
 * A Material card view that measures itself as a square whose side follows the width constraint,
 * ignoring the parent's height spec; the three constructors only pass their arguments on to the
 * card view.
 */
package ir.welvotra.android.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

public final class SquareCardView extends MaterialCardView {
    public SquareCardView(Context context) {
        super(context);
    }

    // The width spec is used for both dimensions so the card stays square.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public SquareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
