/*
 * A RecyclerView that gives each child grid-style layout-animation parameters when a
 * GridLayoutManager and an adapter are set. Otherwise it falls back to the default list behaviour.
 * Each child's row and column are worked out from its index counted back from the last item. This
 * lines the grid up to its end, so the one partly filled row, if there is one, is the top row.
 */
package ir.welvotra.android.core.otp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridRecyclerView extends RecyclerView {
    public GridRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void attachLayoutAnimationParameters(View view, ViewGroup.LayoutParams layoutParams, int index, int count) {
        LayoutAnimationController.AnimationParameters animationParameters;
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Without an adapter or a grid manager there are no columns to work from, so plain list
        // parameters are used.
        if (getAdapter() == null || !(layoutManager instanceof GridLayoutManager)) {
            super.attachLayoutAnimationParameters(view, layoutParams, index, count);
            return;
        }
        GridLayoutAnimationController.AnimationParameters animationParameters2 = null;
        if (layoutParams == null) {
            animationParameters = null;
        } else {
            animationParameters = layoutParams.layoutAnimationParameters;
        }
        if (animationParameters instanceof GridLayoutAnimationController.AnimationParameters) {
            animationParameters2 = (GridLayoutAnimationController.AnimationParameters) animationParameters;
        }
        // New parameters are kept on the layout params for reuse. When layoutParams is null they
        // are filled in but stored nowhere.
        if (animationParameters2 == null) {
            animationParameters2 = new GridLayoutAnimationController.AnimationParameters();
            if (layoutParams != null) {
                layoutParams.layoutAnimationParameters = animationParameters2;
            }
        }
        animationParameters2.count = count;
        animationParameters2.index = index;
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        animationParameters2.columnsCount = spanCount;
        // Rounding up counts a partly filled last row. For example, 10 items in 3 columns
        // gives 4 rows.
        animationParameters2.rowsCount = (count + spanCount - 1) / spanCount;
        // Position is counted from the last item so the grid animates from its end
        int reversedIndex = (count - 1) - index;
        // With 10 items in 3 columns, index 9 lands at column 2, row 3, and index 6 at column 2,
        // row 2.
        animationParameters2.column = (spanCount - 1) - (reversedIndex % spanCount);
        // With 10 items in 3 columns, index 0 has reversed index 9, so row = 3 - 9/3 = 0 and
        // column = 2. The top row therefore holds index 0 alone, at its last column.
        animationParameters2.row = animationParameters2.rowsCount - 1;
        animationParameters2.row -= reversedIndex / spanCount;
    }
}
